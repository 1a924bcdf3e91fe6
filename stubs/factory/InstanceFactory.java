// Stand-in for the support library's instance factory.
package factory;

public interface InstanceFactory {
    Object get();
}

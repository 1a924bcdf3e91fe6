/*
 * Builds, once at class load, the factories that bind Java types to adapters. newSingleFactory
 * binds one class to an adapter, newPairFactory binds a primitive class and its boxed class to one
 * shared adapter, and a few entries construct hierarchy or tag factories directly. Field
 * initializers and the static block run in source order, so classFactory and bitSetFactory are set
 * before the block starts, and anything the block reads must already be assigned above it.
 */
package app.json.adapters;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

import m2.i_2;
import m2.l_2;
import m2.m_2;
import m2.n_2;

/**
 * Type adapters for basic types.
 */
public abstract class GsonTypeAdapters {

	/**
	 * The factory registers the result of a() rather than the i_2 itself, as the atomic and
	 * currency factories also do.
	 */
	public static final n_2 classFactory = newSingleFactory(Class.class, new i_2(6).a());

	public static final n_2 bitSetFactory = newSingleFactory(BitSet.class, new SwitchTypeAdapter(9).a());

	public static final m_2 booleanAsStringAdapter;
	public static final n_2 booleanFactory;
	public static final n_2 byteFactory;
	public static final n_2 shortFactory;
	public static final n_2 integerFactory;

	public static final n_2 atomicIntegerFactory;

	public static final n_2 atomicBooleanFactory;

	public static final n_2 atomicIntegerArrayFactory;

	public static final m_2 numberAdapter;

	public static final m_2 numberAdapterSimple;

	public static final m_2 numberAdapterWide;

	public static final n_2 numberFactory;

	public static final n_2 characterFactory;

	public static final m_2 numberAdapterExact;

	public static final m_2 numberAdapterBig;

	public static final n_2 stringFactory;

	public static final n_2 stringBuilderFactory;

	public static final n_2 stringBufferFactory;

	public static final n_2 urlFactory;

	public static final n_2 uriFactory;

	public static final n_2 inetAddressFactory;

	public static final n_2 uuidFactory;

	public static final n_2 currencyFactory;

	public static final n_2 intTagFactory;

	public static final n_2 calendarFactory;

	public static final n_2 localeFactory;

	public static final m_2 jsonElementAdapter;

	public static final n_2 jsonElementFactory;

	public static final n_2 typeTokenFactory;

	static {
		SwitchTypeAdapter booleanAdapter = new SwitchTypeAdapter(10);
		booleanAsStringAdapter = new i_2(12);
		// A single adapter serves both boolean and Boolean; booleanAsStringAdapter is only exposed
		// as a field and is passed to no factory here.
		booleanFactory = newPairFactory(boolean.class, Boolean.class, booleanAdapter);
		SwitchTypeAdapter byteAdapter = new SwitchTypeAdapter(11);
		byteFactory = newPairFactory(byte.class, Byte.class, byteAdapter);
		i_2 shortAdapter = new i_2(13);
		shortFactory = newPairFactory(short.class, Short.class, shortAdapter);
		SwitchTypeAdapter integerAdapter = new SwitchTypeAdapter(12);
		integerFactory = newPairFactory(int.class, Integer.class, integerAdapter);
		atomicIntegerFactory = newSingleFactory(AtomicInteger.class, new i_2(14).a());
		atomicBooleanFactory = newSingleFactory(AtomicBoolean.class, new SwitchTypeAdapter(13).a());
		atomicIntegerArrayFactory = newSingleFactory(AtomicIntegerArray.class, new i_2(1).a());
		// These three number adapters are exposed only as fields, while numberFactory wraps its
		// own separate i_2(3).
		numberAdapter = new SwitchTypeAdapter(0);
		numberAdapterSimple = new i_2(2);
		numberAdapterWide = new SwitchTypeAdapter(1);
		numberFactory = newSingleFactory(Number.class, new i_2(3));
		SwitchTypeAdapter charAdapter = new SwitchTypeAdapter(2);
		characterFactory = newPairFactory(char.class, Character.class, charAdapter);
		// The adapter is created here but only registered further down, at stringFactory.
		i_2 stringAdapter = new i_2(4);
		numberAdapterExact = new SwitchTypeAdapter(3);
		numberAdapterBig = new i_2(5);
		stringFactory = newSingleFactory(String.class, stringAdapter);
		stringBuilderFactory = newSingleFactory(StringBuilder.class, new SwitchTypeAdapter(4));
		stringBufferFactory = newSingleFactory(StringBuffer.class, new SwitchTypeAdapter(5));
		urlFactory = newSingleFactory(URL.class, new i_2(7));
		uriFactory = newSingleFactory(URI.class, new SwitchTypeAdapter(6));
		Class<InetAddress> inetAddressClass = InetAddress.class;
		i_2 inetAddressAdapter = new i_2(8);
		// Kind 1 makes toString report this factory as a typeHierarchy.
		inetAddressFactory = new ClassTypeFactory(inetAddressClass, inetAddressAdapter, 1);
		uuidFactory = newSingleFactory(UUID.class, new SwitchTypeAdapter(7));
		currencyFactory = newSingleFactory(Currency.class, new i_2(9).a());
		// Kind 2 keeps this separate from the kind 0 and kind 1 tag factories held by
		// ObjectAdapters and ObjectAdapterSet.
		intTagFactory = new IntTagFactory(2);
		Class<Calendar> calendarClass = Calendar.class;
		Class<GregorianCalendar> gregorianCalendarClass = GregorianCalendar.class;
		i_2 calendarAdapter = new i_2(10);
		// Kind 1 with Calendar as the base type and GregorianCalendar as the subtype.
		calendarFactory = new HierarchyTypeFactory(calendarClass, gregorianCalendarClass, calendarAdapter, 1);
		localeFactory = newSingleFactory(Locale.class, new SwitchTypeAdapter(8));
		jsonElementAdapter = new i_2(11);
		// Also kind 1, so toString labels l_2 as a typeHierarchy.
		jsonElementFactory = new ClassTypeFactory(l_2.class, jsonElementAdapter, 1);
		// Kind 3 follows kinds 0, 1 and 2, which are held by ValueAdapters, PrimitiveAdapters and
		// ArrayAdapters.
		typeTokenFactory = new ValueTagFactory(3);
	}

	/**
	 * Kind 0 prints the boxed name first, so int and Integer give
	 * "Factory[type=java.lang.Integer+int,adapter=...]".
	 */
	public static n_2 newPairFactory(Class unboxed, Class boxed, m_2 adapter) {
		return new HierarchyTypeFactory(unboxed, boxed, adapter, 0);
	}

	/**
	 * Kind 0, so toString prints "Factory[type=...]".
	 */
	public static n_2 newSingleFactory(Class type, m_2 adapter) {
		return new ClassTypeFactory(type, adapter, 0);
	}

}

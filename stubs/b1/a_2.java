// Stand-in for the networking library's multipart file part.
package b1;

import java.io.File;

public class a_2 {
	public final File file;
	public final String contentType;

	public a_2(File file, String contentType) {
		this.file = file;
		this.contentType = contentType != null ? contentType : "application/octet-stream";
	}
}

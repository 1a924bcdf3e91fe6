/*
 * Packs the app's files directory into log.zip, then uploads that archive as a multipart request
 * to url, together with text fields for the version, the app name and user_initiated. The steps
 * run in sequence: a failed zip or version lookup is only printed, and the upload still goes ahead
 * with whatever was produced.
 */
package app.billing.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import e0.b0_2;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LogSender implements Runnable {

	public final String url;
	public final Context context;
	public final boolean userInitiated;
	public LogSender(Context context, boolean userInitiated, String url) {
        this.context = context;
        this.userInitiated = userInitiated;
		this.url = url;
    }

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
    public void run() {
        String path = context.getFilesDir().toString();
        File logZipFile = new File(path, "log.zip");
        // The archive sits inside the folder being zipped, so any stale copy is removed first to
        // keep old content out of the new one.
        if (logZipFile.exists()) {
            logZipFile.delete();
        }
        try {
            ZipFile zip = new ZipFile(path + "/log.zip");
            File toAdd = new File(path);
            zip.addFolder(toAdd);
            logZipFile = new File(path, "log.zip");
        } catch (ZipException e) {
            // On failure logZipFile still points at the log.zip path, whether or not the file
            // exists.
            e.printStackTrace();
        }
        // Stays empty if the package lookup throws.
        String versionName = "";
         try {
             PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
             versionName = info.versionName;
         } catch (Exception e) {
             e.printStackTrace();
         }
         String userInitiatedStr = userInitiated ? "true" : "false";
         String url = this.url;
         v0.c_2 mp = new v0.c_2(url); 
         b1.a_2 fpl = new b1.a_2(logZipFile, null);
         // Any list already stored under "file" in mp.f is extended rather than replaced.
         List fpll = (List) mp.f.get("file");
         if (fpll == null) fpll = new ArrayList<>();
         fpll.add(fpl);
         mp.f.put("file", fpll);
         
         b1.b_2 fp = new b1.b_2(versionName, null);
         // Text fields go into mp.e under the keys version, app and user_initiated, with
         // user_initiated sent as the string "true" or "false".
         mp.e.put("version", fp);

         ApplicationInfo applicationInfo = context.getApplicationInfo();
         int stringId = applicationInfo.labelRes;
         // A labelRes of 0 means the label was given as a literal, so nonLocalizedLabel is used;
         // otherwise the label is resolved from the string resource.
         String appName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
         fp = new b1.b_2(appName, null);
         mp.e.put("app", fp);

         fp = new b1.b_2(userInitiatedStr, null);
         mp.e.put("user_initiated", fp);
         
         v0.d_2 multipart = new v0.d_2(mp);
         multipart.e = 2;
         // The return value of b0_2.f is ignored, so upload failures go unreported here.
         b0_2.f(multipart);
    }
}

// Stand-in for androidx core's FileProvider.
package b.f.e;

import android.content.*;
import android.database.*;
import android.net.*;
import android.os.*;
import android.provider.*;
import android.webkit.*;

import java.io.*;

public class b_2 extends ContentProvider {

  public static Uri a(Context context, String authority, File file) {
    String path = canonical(file);
    for (String root : new String[] {"files", "cache"}) {
      String dir = canonical(folder(context, root)) + "/";
      if (path.startsWith(dir)) {
        return new Uri.Builder().scheme("content").authority(authority)
            .appendPath(root).appendEncodedPath(Uri.encode(path.substring(dir.length()), "/")).build();
      }
    }
    throw new IllegalArgumentException("Failed to find configured root that contains " + path);
  }

  private static File folder(Context context, String root) {
    switch (root) {
      case "files": return context.getFilesDir();
      case "cache": return context.getCacheDir();
      default: throw new IllegalArgumentException("Unable to find configured root " + root);
    }
  }

  private static String canonical(File file) {
    try {
      return file.getCanonicalPath();
    } catch (IOException e) {
      throw new IllegalArgumentException(e);
    }
  }

  private File fileOf(Uri uri) {
    String root = uri.getPathSegments().get(0);
    return new File(folder(getContext(), root), uri.getPath().substring(root.length() + 2));
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
  }

  @Override
  public String getType(Uri uri) {
    String extension = MimeTypeMap.getFileExtensionFromUrl(fileOf(uri).getName());
    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    return type != null ? type : "application/octet-stream";
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
    File file = fileOf(uri);
    MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
    cursor.addRow(new Object[] {file.getName(), file.length()});
    return cursor;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    throw new UnsupportedOperationException();
  }
}

// Stand-in for androidx core's ContextCompat permission check.
package b.f.e;

import android.content.*;
import android.os.Process;

public final class a_2 {
  private a_2() {}

  public static int a(Context context, String permission) {
    return context.checkPermission(permission, Process.myPid(), Process.myUid());
  }
}

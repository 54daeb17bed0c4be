package app.dialog;

import d.a.u;

import e.b.k.r;

import f.i;
import f.k.d_2;
import f.k.i.a;
import f.k.j.a.e_2;
import f.k.j.a.h;
import f.m.a.p;

import java.io.File;

/**
 * Lists the entries of the dialog's currentDir. The body has no suspension points.
 */
@e_2(
   c = "com.androidvip.ddgui.helpers.PickFileDialog$getCurrentPathFiles$2",
   f = "PickFileDialog.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CurrentPathFilesCoroutine extends h implements p {
   public u p$;
   public final PickFileDialog this$0;

   public CurrentPathFilesCoroutine(PickFileDialog dialog, d_2 completion) {
      super(2, completion);
      this.this$0 = dialog;
   }

   public final d_2<i> a(Object value, d_2<?> completion) {
      CurrentPathFilesCoroutine coroutine = new CurrentPathFilesCoroutine(this.this$0, completion);
      coroutine.p$ = (u)value;
      return (d_2<i>)(d_2)coroutine;
   }

   public final Object a(Object value, Object completion) {
      CurrentPathFilesCoroutine coroutine = new CurrentPathFilesCoroutine(this.this$0, (d_2)completion);
      coroutine.p$ = (u)value;
      return coroutine.c(i.a);
   }

   // currentDir is read when the body runs, not when the coroutine is created.
   public final Object c(Object result) {
      a suspended = a.COROUTINE_SUSPENDED;
      r.e(result);
      Object files;
      // Any throwable from resolving or listing the path is captured as a failure value instead of
      // propagating.
      try {
         files = c.d.a.i.a.d(this.this$0.currentDir.getAbsolutePath()).listFiles();
         f.e_2.a(files);
      } catch (Throwable error) {
         files = new f.e_2.a(error);
      }

      // a failed listing yields an empty array
      File[] empty = new File[0];
      return f.e_2.c(files) ? empty : files;
   }
}

package app.extensions;

import android.content.Context;
import android.widget.Toast;

import d.a.u;

import e.b.k.r;

import f.i;
import f.k.d_2;
import f.k.i.a;
import f.k.j.a.e_2;
import f.k.j.a.h;
import f.m.a.p;

/**
 * Coroutine body for a one-shot toast. It has no suspension points, so c finishes on its first
 * call.
 */
@e_2(
   c = "com.androidvip.ddgui.ExtensionsKt$toast$1",
   f = "Extensions.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ToastCoroutine extends h implements p {
   public u p$;
   public final Context $context;
   public final String $message;
   public final int $duration;

   public ToastCoroutine(Context context, String message, int duration, d_2 completion) {
      super(2, completion);
      this.$context = context;
      this.$message = message;
      this.$duration = duration;
   }

   // Copies the captured context, message and duration into a new instance bound to value, so each
   // start keeps its own state.
   public final d_2<i> a(Object value, d_2<?> completion) {
      ToastCoroutine coroutine = new ToastCoroutine(this.$context, this.$message, this.$duration, completion);
      coroutine.p$ = (u)value;
      return (d_2<i>)(d_2)coroutine;
   }

   // Creates a new instance and runs its body at once, resuming it with i.a.
   public final Object a(Object value, Object completion) {
      ToastCoroutine coroutine = new ToastCoroutine(this.$context, this.$message, this.$duration, (d_2)completion);
      coroutine.p$ = (u)value;
      return coroutine.c(i.a);
   }

   public final Object c(Object result) {
      a suspended = a.COROUTINE_SUSPENDED;
      // The incoming result goes through r.e first, so the toast is shown only if that call
      // returns normally.
      r.e(result);
      // Toast needs a thread with a Looper, so this body has to run on such a thread.
      Toast.makeText(this.$context, (CharSequence)this.$message, this.$duration).show();
      return i.a;
   }
}

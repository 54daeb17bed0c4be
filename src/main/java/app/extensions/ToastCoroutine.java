package app.extensions;

import android.content.Context;
import android.widget.Toast;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body for a one-shot toast. It has no suspension points, so invokeSuspend finishes on its first
 * call.
 */
@DebugMetadata(
   c = "com.androidvip.ddgui.ExtensionsKt$toast$1",
   f = "Extensions.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public CoroutineScope scope;
   public final Context $context;
   public final String $message;
   public final int $duration;

   public ToastCoroutine(Context context, String message, int duration, Continuation completion) {
      super(2, completion);
      this.$context = context;
      this.$message = message;
      this.$duration = duration;
   }

   // Copies the captured context, message and duration into a new instance bound to value, so each
   // start keeps its own state.
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      ToastCoroutine coroutine = new ToastCoroutine(this.$context, this.$message, this.$duration, completion);
      coroutine.scope = (CoroutineScope)value;
      return (Continuation<Unit>)(Continuation)coroutine;
   }

   // Creates a new instance and runs its body at once, resuming it with Unit.
   public final Object invoke(Object value, Object completion) {
      ToastCoroutine coroutine = new ToastCoroutine(this.$context, this.$message, this.$duration, (Continuation)completion);
      coroutine.scope = (CoroutineScope)value;
      return coroutine.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // The incoming result goes through throwOnFailure first, so the toast is shown only if that call
      // returns normally.
      ResultKt.throwOnFailure(result);
      // Toast needs a thread with a Looper, so this body has to run on such a thread.
      Toast.makeText(this.$context, (CharSequence)this.$message, this.$duration).show();
      return Unit.INSTANCE;
   }
}

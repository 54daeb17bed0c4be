/*
 * Lists the entries of the dialog's currentDir through libsu's SuFile as the body of a Kotlin
 * suspend lambda. create and invoke each build a fresh instance that holds the same dialog and the
 * given scope. invoke then runs invokeSuspend at once, and since the body never suspends, that
 * call returns the File array itself.
 */
package app.dialog;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.topjohnwu.superuser.io.SuFile;

import java.io.File;

@DebugMetadata(
   c = "com.androidvip.ddgui.helpers.PickFileDialog$getCurrentPathFiles$2",
   f = "PickFileDialog.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CurrentPathFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public CoroutineScope scope;
   public final PickFileDialog dialog;

   // The arity of 2 given to super matches Function2, which takes a scope and a continuation.
   public CurrentPathFilesCoroutine(PickFileDialog dialog, Continuation completion) {
      super(2, completion);
      this.dialog = dialog;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      CurrentPathFilesCoroutine coroutine = new CurrentPathFilesCoroutine(this.dialog, completion);
      coroutine.scope = (CoroutineScope)value;
      return (Continuation<Unit>)(Continuation)coroutine;
   }

   public final Object invoke(Object value, Object completion) {
      CurrentPathFilesCoroutine coroutine = new CurrentPathFilesCoroutine(this.dialog, (Continuation)completion);
      coroutine.scope = (CoroutineScope)value;
      return coroutine.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, so the listing runs only on a normal
      // resume.
      ResultKt.throwOnFailure(result);
      Object files;
      try {
         files = SuFile.open(this.dialog.currentDir.getAbsolutePath()).listFiles();
      } catch (Throwable error) {
         // Any Throwable from opening or listing is wrapped as a Result.Failure, so the check
         // below can tell it apart from a real array.
         files = ResultKt.createFailure(error);
      }

      // a failed listing yields an empty array
      File[] empty = new File[0];
      return files instanceof Result.Failure ? empty : files;
   }
}

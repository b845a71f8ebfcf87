/*
 * Runs one call against an ApiConnection and reports its outcome only through the held
 * TaskCompletionSource. execute delegates to doExecute and sorts failures: a DeadObjectException
 * fails the task with a status and is rethrown, a RemoteException fails it with a status and is
 * swallowed, and a RuntimeException fails it with the exception itself. doExecute, matches and
 * getRequiredFeatures throw ClassCastException when listeners holds a value under the null key.
 */
package app.tasks;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import errors.StatusException;
import features.ApiFeature;
import runtime.CallTracker;

/** An operation that can be executed on a {@link ApiConnection}. */
public final class TaskApiCall extends ApiCall {

  /**
   * Every outcome of this call, success or failure, is passed to this source.
   */
  public final TaskCompletionSource taskSource;

  public TaskApiCall(TaskCompletionSource taskSource) {
    super(4);
    this.taskSource = taskSource;
  }

  @Override
  public final void execute(ApiConnection client) throws DeadObjectException {
    try {
      if (false) {
        throw new DeadObjectException();
      } else {
        doExecute(client);
      }
    } catch (DeadObjectException e) {
      failWithStatus(toStatus(e));
      throw e;
    } catch (RemoteException e) {
      failWithStatus(toStatus(e));
    } catch (RuntimeException e) {
      failWithException(e);
    }
  }

  public final void doExecute(ApiConnection client) {
    // remove rather than get, so a null-key entry is taken out of listeners before the throw.
    if (client.listeners.remove(null) != null) {
      throw new ClassCastException();
    }
    taskSource.c(Boolean.FALSE);
  }

  @Override
  public final boolean matches(ApiConnection client) {
    if (client.listeners.get(null) != null) {
      throw new ClassCastException();
    }
    return false;
  }

  @Override
  public final ApiFeature[] getRequiredFeatures(ApiConnection client) {
    if (client.listeners.get(null) != null) {
      throw new ClassCastException();
    }
    return null;
  }

  @Override
  public final void failWithStatus(Status status) {
    StatusException exception = new StatusException(status);
    taskSource.b(exception);
  }

  @Override
  public final void onComplete(CallTracker connectionResult, boolean success) {
    // Do nothing.
  }

  @Override
  public final void failWithException(Exception e) {
    taskSource.b(e);
  }
}

// Stand-in for the Play Core library's Task, which no reachable registry serves.
// A task here is already finished when it is handed out, so each listener is called at once.
package com.google.android.play.core.tasks;

public class Task<ResultT> {

	private final ResultT result;
	private final Exception exception;

	public Task(ResultT result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
		listener.onComplete(this);
		return this;
	}

	public boolean isSuccessful() {
		return exception == null;
	}

	public ResultT getResult() {
		return result;
	}

	public Exception getException() {
		return exception;
	}
}

/*
 * Result record holding a numeric code, a count, a message and a cause, built through static
 * factories.
 */
package lantatec;

public final class ModelResult {

	public static ModelResult success(int fileSize, String filePath) {
		// success stores code 4 with fileSize as the count and no message or cause.
		return new ModelResult(4, fileSize, null, null, null);
	}

	public static ModelResult fromError(int count, Throwable cause) {
		// The message is copied from the cause, so a cause without a message gives a null message.
		return new ModelResult(count, -1, cause.getMessage(), null, cause);
	}

	public static ModelResult notFound(int count) {
		// Code 2 with count -1, and no message or cause.
		return new ModelResult(2, -1, null, null, null);
	}

	public static ModelResult failed(int count, String error) {
		return new ModelResult(3, -1, error, null, null);
	}

	public final int getCount() {
		return count;
	}

	public final String getMessage() {
		return message;
	}

	public final Throwable getCause() {
		return cause;
	}

	public final int getCode() {
		return code;
	}


	public final int code;

	public final int count;

	public final String message;

	public final Throwable cause;
	
	public ModelResult(int code, int count, String message, String filePath, Throwable cause) {
			this.code = code;
			this.count = count;
			this.message = message;
			this.cause = cause;
		}

}

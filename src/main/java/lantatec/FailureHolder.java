package lantatec;

public final class FailureHolder {

		  static {
		    new FailureHolder(new FailureCause("Failure occurred while trying to finish a future."));
		  }

		  public final Throwable failure;

		  public FailureHolder(Throwable failure) {
		    // Reading the field makes sure FutureBase is initialized.
		    int unused = FutureBase.FLAGS;
		    this.failure = failure;
		  }
		}

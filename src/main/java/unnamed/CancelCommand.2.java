package unnamed;

/**
 * Cancel command that leaves the lookup screen without changing the selection.
 */
final class CancelCommand extends Command {
	public final void actionPerformed(Event evt) {
		lookupScreen.cancel();
	}

	CancelCommand(LookupScreen form, String txt) {
		super(txt);
		lookupScreen = form;
	}

	private LookupScreen lookupScreen;
}

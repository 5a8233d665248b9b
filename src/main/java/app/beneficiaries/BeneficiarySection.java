package app.beneficiaries;

import app.observable.PersistentValue;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A section of a beneficiary list (the client's own, or the bank's) and what is picked in it:
 * {@link #selection} holds one beneficiary, or the list of those picked when several are.
 */
public abstract class BeneficiarySection implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A raw type: one Beneficiary for a single pick, or an ArrayList of them when several are
	 * picked. Callers cast it by the screen's mode.
	 */
	public final PersistentValue selection = new PersistentValue<>();
	/** Those picked when the list opened. */
	public final ArrayList initial;
	/** The section shows its rows (rather than only its title). */
	public boolean expanded;

	/**
	 * The initial list is kept as given.
	 */
	public BeneficiarySection(final ArrayList initial, final boolean expanded) {
		this.initial = initial;
		this.expanded = expanded;
	}

	/** Another beneficiary may be picked. */
	public abstract boolean canSelectMore();
}

/*
 * Creates the shared scheduler instances once, during class initialization, through holder classes
 * whose static fields build each one. Only SINGLE and IO are published. The other two instances
 * are only checked for null. Any failure is rethrown through zg.c_2.a, so initialization of this
 * class fails.
 */
package rx.schedulers;

import java.util.Objects;

import yg.j_2;
import yg.k_2;

/**
 * Holds the shared scheduler instances.
 */
public final class Schedulers {

	public static final yg.b_2 SINGLE;

	public static final yg.c_2 IO;

	static {
		try {
			// Reading the holder's field initializes that holder, which constructs its instance.
			Objects.requireNonNull(NewThreadHolder.instance, "Scheduler Supplier result can't be null");
		} catch (Throwable e) {
			throw zg.c_2.a(e);
		}
		yg.b_2 single;
		try {
			single = SingleHolder.instance;
			Objects.requireNonNull(single, "Scheduler Supplier result can't be null");
		} catch (Throwable e) {
			throw zg.c_2.a(e);
		}
		SINGLE = single;
		yg.c_2 io;
		try {
			io = IoHolder.instance;
			Objects.requireNonNull(io, "Scheduler Supplier result can't be null");
		} catch (Throwable e) {
			throw zg.c_2.a(e);
		}
		IO = io;
		@SuppressWarnings("unused")
		int ignored = k_2.b;
		try {
			Objects.requireNonNull(ComputationHolder.instance, "Scheduler Supplier result can't be null");
		} catch (Throwable e) {
			throw zg.c_2.a(e);
		}
	}

	/**
	 * Each holder class initializes on first access, and this class's static block accesses all
	 * four.
	 */
	public static final class SingleHolder {

		public static final yg.b_2 instance = new yg.b_2();
	}

	public static final class ComputationHolder {

		public static final yg.d_2 instance = new yg.d_2();
	}

	public static final class IoHolder {

		public static final yg.c_2 instance = new yg.c_2();
	}

	public static final class NewThreadHolder {

		public static final j_2 instance = new j_2();
	}
}

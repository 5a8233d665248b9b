package app.observable;

import app.observable.EventListener;
import app.util.Logger;
import app.util.MainThread;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.WeakHashMap;

/**
 * Observable value supporting registration of multiple observers. This value
 * can be serialized.
 */
public class PersistentValue<T extends Serializable> extends ObservableValue<T> implements Serializable {

	private static final long serialVersionUID = -27155087862510497L;

	/**
	 * Create a new, uninitialized persistent observable value.
	 */
	public PersistentValue() {
		super();
	}

	/**
	 * Create a new, persistent value with the given object as initializing
	 * value (see ObservableValue constructor documentation).
	 * 
	 */
	public PersistentValue(T init) {
		super(init);
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		// Deserialize fields
		current = (T) in.readObject();
		// Only current and version are restored; pending changes are never written.
		version = in.readInt();
		// Initialize transient fields
		observers = new WeakHashMap<EventListener<T>, Long>();
		// Deserialization skips the constructor, so the transient observers and the dispatcher
		// must be created here.
		if (dispatcher == null) {
			dispatcher = new DispatchRunnable(this);
		}
		logger = Logger.forClass(ObservableValue.class);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		/* Dispatch events so that they won't be lost */
		MainThread.check();
		if (pendingChanges > 0) {
			MainThread.removeCallbacks(dispatcher);
			dispatch();
		}
		// Serialize only necessary fields
		out.writeObject(current);
		out.writeInt(version);
	}
}

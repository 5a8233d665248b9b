/*
 * Makes a SparseArray of Parcelable view states Java-serializable by writing it by hand. The
 * stream holds an int entry count, or -1 for a null array, and then for each entry its key, the
 * byte length of a Parcel holding the Parcelable, and those bytes. readObject reads the same
 * layout back in the same order and restores null for -1.
 */
package com.evnorix.zendroid.views;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import app.util.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class SavedViewState implements StateHolder, Serializable
{
	public SparseArray<Parcelable> states;
	private static final long serialVersionUID = -5441410065332586881L;

	@Override
	public final SparseArray<Parcelable> getState()
	{
		// A null array yields a new empty one, which is not stored in states.
		return states != null ? states : new SparseArray<Parcelable>();
	}

	@Override
	public final void restoreState(SparseArray<Parcelable> set)
	{
		throw null;
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		LOG.getClass();
		int size = states != null ? states.size() : -1;
		out.writeInt(size);
		if(states != null)
			for(int i = 0; i < size; i++)
			{
				out.writeInt(states.keyAt(i));

				Parcelable parcelable = states.valueAt(i);

				// Each entry gets its own Parcel, which is recycled once its bytes have been
				// copied out.
				Parcel parcel = Parcel.obtain();
				parcel.writeParcelable(parcelable, 0);
				byte[] bytes = parcel.marshall();
				out.writeInt(bytes.length);
				out.write(bytes);
				parcel.recycle();
			}
	}

	public final static Logger LOG = Logger.forClass(SavedViewState.class);

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException
	{
		LOG.getClass();
		int size = in.readInt();
		if(size >= 0)
		{
			states = new SparseArray<Parcelable>();
			for(int i = 0; i < size; i++)
			{
				int key = in.readInt();
				int len = in.readInt();
				byte[] bytes = new byte[len];
				// a single read may return fewer bytes than requested
				int read = 0;
				while(read < len)
				{
					int count = in.read(bytes, read, len - read);
					if(count < 0)
						break;
					read += count;
				}
				// A stream that ends early, for example after 60 of 100 bytes, leaves read at 60
				// and fails here.
				if(read != len)
					throw new IOException("can't read all parcelable data");

				Parcel parcel = Parcel.obtain();
				parcel.unmarshall(bytes, 0, len);
				// unmarshall leaves the position at the end of the data, so it has to be reset
				// before reading.
				parcel.setDataPosition(0);
				// This class's loader resolves the Parcelable class that writeParcelable recorded.
				states.put(key, parcel.readParcelable(SavedViewState.class.getClassLoader()));
				parcel.recycle();
			}
			int readSize = states.size();
			LOG.getClass();
		}
		else
		{
			states = null;
			LOG.getClass();
		}
	}
}

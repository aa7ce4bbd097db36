/*
 * Multi-purpose helper whose behaviour is chosen by mode: each constructor sets a mode and stores
 * different objects in the two untyped fields threadValues and lock, and the methods cast those
 * fields to what they expect. acquire builds a cross-process file lock that release2 later frees;
 * the int constructor builds a per-thread value store used by putThreadValue and getThreadValue;
 * mode 9 builds a sparse item lookup; other modes serve as callbacks. A method called on an
 * instance built by a non-matching constructor fails with ClassCastException or
 * NullPointerException.
 */
package runtime.support;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.zzfhl;

import j$.util.DesugarCollections;
import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.ads2.a91;
import app.ads2.b20;
import app.ads2.bx0;
import app.ads2.dn0;
import app.ads2.dz;
import app.ads2.eh0;
import app.ads2.g60;
import app.ads2.g71;
import app.ads2.gi1;
import app.ads2.i3_2;
import app.ads2.ik1;
import app.ads2.kn;
import app.ads2.mg1;
import app.ads2.nw0;
import app.ads2.nz1;
import app.ads2.oz1;
import app.ads2.q10;
import app.ads2.r71;
import app.ads2.sn0;
import app.ads2.vz;
import app.ads2.xd0;
import app.ads2.yz1;
import app.ads2.zk1;

public final class CrossProcessLock implements nw0, xd0, mg1, bx0, ik1 {
   
	public Object threadValues;

	public Object lock;

	public final int mode;

   /*
	* Opens and locks generatefid.lock in the {@link Context}'s files dir. Returns null if any
	* error is encountered, so callers should handle null.
	*/

	public static CrossProcessLock acquire(Context context) {
		FileLock lock;
		FileChannel fileLock = null;
		lock = null;

		try {
			// The lock file sits in the app's private files dir, so every process of the app
			// contends for the same file.
			File file = new File(context.getFilesDir(), "generatefid.lock");

			// Mode "rw" creates the file if it is absent.
			fileLock = new RandomAccessFile(file, "rw").getChannel();

			// FileChannel.lock blocks until an exclusive lock is granted, which serialises access
			// across processes.
			lock = fileLock.lock();

			// The four-argument constructor puts the channel in threadValues and the lock in lock,
			// which is the layout release2 casts to.
			return new CrossProcessLock(fileLock, lock, 13, null);
			
		} catch (IOException | Error | OverlappingFileLockException e) {

			Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
		}


		// Reached only after a failure, so whatever was acquired is released and closed before
		// null is returned.
		if (lock != null) {
			try {
				lock.release();
			} catch (IOException unused3) {
			}
		}

		if (fileLock != null) {
			try {
				fileLock.close();
			} catch (IOException unused4) {

			}
		}

		return null;
	}

	public final File getMarkerFile() {
		// Asks the tb.e held in lock for the file named by the string in threadValues, which is
		// the layout the three-argument constructor produces.
		return ((tb.e) this.lock).b((String) (this.threadValues));
	}

	public final boolean createMarker() {
		
		boolean createNewFile = false;
		
		try {
			// createNewFile returns false when the marker already exists, and an IOException is
			// logged and also yields false.
			createNewFile = ((File) ((tb.e) this.lock).b((String) this.threadValues)).createNewFile();
		} catch (IOException e) {

			StringBuilder message = new StringBuilder("Error creating marker: ");
			
			message.append((String) this.threadValues);

			Log.e("FirebaseCrashlytics", message.toString(), e);
		}

		return createNewFile;
	}

	public CrossProcessLock() {
		// Leaves both threadValues and lock null.
		this.mode = 8;
	}

	public CrossProcessLock(Object first, Object second, int mode) {
		this.mode = mode;
		this.lock = first;
		this.threadValues = second;
	}

	/**
	 * Unlike the three-argument constructor, this one stores first in threadValues and second in
	 * lock, and it ignores marker.
	 */
	public CrossProcessLock(Object first, Object second, int mode, b0.i_2 marker) {
		this.mode = mode;
		this.threadValues = first;
		this.lock = second;
	}

	public CrossProcessLock(int mode) {
		this.mode = mode;
		// Mode 1 gets a concurrent map and an atomic counter; any other mode gets an
		// AtomicReference starting at m0.d_2.a plus a plain monitor object, which is what
		// putThreadValue and getThreadValue cast to.
		if (mode != 1) {
			AtomicReference atomicReference = new AtomicReference(m0.d_2.a);
			this.threadValues = atomicReference;
			this.lock = new Object();
		} else {
			this.threadValues = new ConcurrentHashMap();
			this.lock = new AtomicInteger(0);
		}
	}

	public CrossProcessLock(com.google.android.gms.internal.ads.v_2 loader) {
		this.mode = 4;
		this.lock = loader;
		// The fixed string stored here is the key h passes to the loader's t method.
		this.threadValues = "Google";
	}

	public CrossProcessLock(i3_2 findAndBuildViewSubTreesOperationHandler, SparseArray sparseArray) {
		this.mode = 9;
		this.threadValues = findAndBuildViewSubTreesOperationHandler;
		SparseArray sparseArray2 = new SparseArray(findAndBuildViewSubTreesOperationHandler.b());
		// Copies only the keys listed by the handler; for example, if b() is 2 and a(0), a(1) are
		// 5 and 9, the copy holds the entries at 5 and 9. A listed key missing from sparseArray
		// throws NullPointerException.
		for (int i = 0; i < findAndBuildViewSubTreesOperationHandler.b(); i++) {
			int key = findAndBuildViewSubTreesOperationHandler.a(i);
			nz1 item = (nz1) sparseArray.get(key);
			Objects.requireNonNull(item);
			sparseArray2.append(key, item);
		}
		this.lock = sparseArray2;
	}

	public CrossProcessLock(fd.b_2 searchImpl2) {
		this.mode = 14;
		// Mode 14 keeps a synchronized map in lock for use from several threads.
		this.lock = DesugarCollections.synchronizedMap(new HashMap());
		this.threadValues = searchImpl2;
	}

	public CrossProcessLock(kn config) {
		this.mode = 7;
		this.lock = config;
	}
	
	
	public static CrossProcessLock create() {
		// Mode 2 with a j9.z_2 in lock and a vz in threadValues.
		return new CrossProcessLock(new j9.z_2(), new vz(), 2);
	}

	@Override
	public final zk1 a_8() {
		int flag = q10.b0;
		// Wraps the byte array in lock, together with its length and the zk1 made by the ik1 in
		// threadValues, in a new m_2.
		zk1 inner = ((ik1)this.threadValues).a_8();
		byte[] bytes = (byte[]) this.lock;
		return new com.google.android.gms.internal.ads.m_2(new gi1(bytes), bytes.length, inner);
	}

	@Override
	public final void d(Object obj, i3_2 findAndBuildViewSubTreesOperationHandler) {
		yz1 source = (yz1) this.threadValues;
		g60 target = (g60) this.lock;
		// Builds a mode-9 lookup from the source's sparse array, limited to the handler's keys,
		// and passes it to obj with the target.
		SparseArray sparseArray = source.e;
		((oz1) obj).i(target, new CrossProcessLock(findAndBuildViewSubTreesOperationHandler, sparseArray));
	}

	@Override
	public final void e_4(Object obj) {
		// Only mode 6 acts; it passes the event's F and G fields and the throwable in lock to obj.
		switch (this.mode) {
			case 6:
				g71 event = (g71) this.threadValues;
				((r71) obj).i((zzfhl) event.F, event.G, (Throwable) this.lock);
				return;
			default:
				return;
		}
	}

	@Override
	public final void h(Object obj) {
		switch (this.mode) {
			case 4:
				com.google.android.gms.internal.ads.v_2 loader = (com.google.android.gms.internal.ads.v_2) this.lock;
				b20 result = (b20) obj;
				eh0 state = loader.j;
				synchronized (state) {
					// The result is written under the state's monitor so other code synchronized
					// on that state sees it.
					state.k = result;
				}
				com.google.android.gms.internal.ads.v_2 loader2 = (com.google.android.gms.internal.ads.v_2) this.lock;
				dz q = loader2.j.q();
				a91 t = loader2.t((String) this.threadValues, true);
				// With both a value and a q, q.a receives the value; with q alone, q is cancelled
				// without interrupting; with no q, nothing happens.
				if (t != null && q != null) {
					q.a(t);
					return;
				} else if (q != null) {

					q.cancel(false);

					return;
				} else {
					return;
				}
			default:
				((dn0) obj).R = true;
				((sn0) this.lock).I.b((String) this.threadValues);
				return;
		}
	}

	public final void putThreadValue(Object payload) {
		// Entries are keyed by the calling thread's id, so each thread sees only its own value.
		long id = Thread.currentThread().getId();
		// The monitor serialises writers; getThreadValue reads the current map through the
		// AtomicReference without taking it.
		synchronized (this.lock) {
			m0.c_2 threadMap = (m0.c_2) ((AtomicReference) this.threadValues).get();
			int index = threadMap.a(id);
			boolean updated = true;
			if (index < 0) {
				updated = false;
			} else {
				// An existing entry for this thread is overwritten in place in the map's value
				// array.
				threadMap.c[index] = payload;
			}
			if (!updated) {
				((AtomicReference) this.threadValues).set(threadMap.b(id, payload));
			}
		}
	}

	@Override
	public final void n(Throwable th) {
		// Only mode 4 reports the throwable; every other mode ignores it.
		switch (this.mode) {
			case 4:
				r7.o_2.C.g.g(th, "omid native display exp");
				return;
			default:
				return;
		}
	}

	public final void release2() {
		try {
			((FileLock) this.lock).release();
			((FileChannel) this.threadValues).close();
		} catch (IOException e) {
			Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
		}
	}

	public final nz1 getSparseItem(int index) {
		// index is passed to SparseArray.get as a key, not a position, and a missing key throws
		// NullPointerException.
		nz1 item = (nz1) ((SparseArray) this.lock).get(index);
		Objects.requireNonNull(item);
		return item;
	}

	public final boolean isSet(int index) {
		// Reads the flag at index in the a field of the handler stored in threadValues.
		return ((i3_2) this.threadValues).a.get(index);
	}

	public final Object getThreadValue() {
		m0.c_2 threadMap = (m0.c_2) ((AtomicReference) this.threadValues).get();
		// Returns null when the calling thread has never stored a value.
		int index = threadMap.a(Thread.currentThread().getId());
		if (index >= 0) {
			return threadMap.c[index];
		}
		return null;
	}

}

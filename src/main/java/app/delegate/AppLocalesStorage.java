/*
 * Reads the stored app locales from a private XML record file and provides the executors used to
 * run locale work. readLocales opens the file, pulls the application_locales attribute from the
 * first locales element, and deletes the file when it yields nothing. SerialExecutor queues tasks
 * and hands them to a wrapped executor one at a time, and ThreadPerTaskExecutor starts a new
 * thread for each task it is given.
 */
package app.delegate;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AppLocalesStorage {

/**
 * Hands queued tasks to the wrapped executor one at a time.
 */
public static final class SerialExecutor implements Executor {

	public final Executor delegate;
	/**
	 * The task currently handed to the delegate executor, or null when nothing is running; it is
	 * read and written only while holding lock.
	 */
	public Runnable active;
	public final Object lock = new Object();
	public final ArrayDeque tasks = new ArrayDeque();

	public SerialExecutor(Executor executor) {
		this.delegate = executor;
	}

	@Override
	public final void execute(final Runnable command) {

		synchronized (this.lock) {

			// Every command is queued wrapped in a QueuedRunnable together with this executor,
			// rather than being run directly.
			tasks.add(new QueuedRunnable(this, command, 0));

			// A new task starts at once only when nothing is active; otherwise it stays queued
			// until scheduleNext runs again.
			if (this.active == null) {

				scheduleNext();
			}
		}
	}

	public final void scheduleNext() {
		synchronized (this.lock) {
			
			// poll returns null on an empty queue, which leaves active null, so the next execute
			// call starts its task immediately.
			Runnable poll = (Runnable) this.tasks.poll();

			this.active = poll;

			if (poll != null) {

				this.delegate.execute(this.active);
			}
		}
	}

}

/**
 * Runs each task on a new thread.
 */
public static final class ThreadPerTaskExecutor implements Executor {

	@Override
	public final void execute(Runnable r) {

		new Thread(r).start();
	}

}

		public static String readLocales(Context context) {

		String locales = "";

		String APPLICATION_LOCALES_RECORD_FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

		FileInputStream fis;

		try {

			// A missing file is not an error: it is logged and an empty string is returned without
			// parsing.
			fis = context.openFileInput(APPLICATION_LOCALES_RECORD_FILE);

		} catch (FileNotFoundException e) {

			Log.w("AppLocalesStorageHelper", "Reading app Locales : Locales record file not found: " + APPLICATION_LOCALES_RECORD_FILE);

			return "";
		}

		try {
			
			XmlPullParser parser = Xml.newPullParser();

			parser.setInput(fis, "UTF-8");

			// Depth before the first next call is 0, so the loop stops only at the end of the
			// document or at an end tag back at the top level.
			int outerDepth = parser.getDepth();

                        while (true) {
                    
				int type = parser.next();

				// Stop at the end of the document or of the enclosing element.
				if (type == 1 || (type == 3 && parser.getDepth() <= outerDepth)) {
                            
					break;
				}

				// XmlPullParser.next returns only START_TAG, END_TAG, TEXT or END_DOCUMENT, so
				// after skipping END_TAG (3) and TEXT (4) this is a start tag, which is why
				// getName is safe here.
				if (type != 3 && type != 4) {

					if (parser.getName().equals("locales")) {

						// For <locales application_locales="en-US,fr"/> this returns "en-US,fr",
						// and the loop stops at the first matching element.
						locales = parser.getAttributeValue(null, "application_locales");

						break;
					}
				}
			}

		} catch (XmlPullParserException | IOException e2) {

			// On a parse or read error the value read so far (normally "") is returned, and the
			// stream is still closed below.
			Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :" + APPLICATION_LOCALES_RECORD_FILE);

		} catch (Throwable th) {

			// Any other throwable closes the stream first and is then rethrown to the caller.
			if (fis != null) {

				try {

					fis.close();

				} catch (IOException e4) {
				}
			}

			throw th;
		}

		if (fis != null) {

			try {

				fis.close();

			} catch (IOException e3) {
			}
		}

		if (!locales.isEmpty()) {

			Log.d("AppLocalesStorageHelper", "Reading app Locales : Locales read from file: " + APPLICATION_LOCALES_RECORD_FILE + " , appLocales: " + locales);

		} else {

			// An empty result removes the record file, so it is not read again on a later call.
			context.deleteFile(APPLICATION_LOCALES_RECORD_FILE);
		}

		return locales;
	}

}

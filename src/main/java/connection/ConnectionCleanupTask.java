/*
 * Pool cleanup task. Each run scans every pooled connection under that connection's own lock,
 * counting the ones in use and the idle ones. Among the idle ones it picks the one with the
 * largest value of now minus its p field. If that value and the idle count are both within the
 * pool's limits, the run only returns how long to wait. Otherwise the picked connection is checked
 * again under its lock, removed from the pool, and its socket is closed.
 */
package connection;

import concurrent.Task;

import intrinsics.Checks;

import java.net.Socket;

import okhttp3.internal.connection.RealConnection;

import util.Util;

public final class ConnectionCleanupTask extends Task {
    public final ConnectionPool pool;

    // Evicts the longest idle connection when needed; returns the delay in nanoseconds
    // until the next run, 0 to run again at once, or -1 when the pool has no connections.
    @Override
    public final long runOnce() {
        ConnectionPool connectionPool = this.pool;
        long jNanoTime = System.nanoTime();
        long jMax = Long.MIN_VALUE;
        RealConnection connection = null;
        // i counts connections in use, i2 counts idle ones
        int i = 0;
        int i2 = 0;
        for (RealConnection realConnection2 : connectionPool.connections) {
            // The count and the candidate are read inside each connection's lock, so they match
            // that connection's state at the moment of the check.
            Checks.checkExpression(realConnection2, "connection");
            synchronized (realConnection2) {
                if (connectionPool.countAllocations(realConnection2, jNanoTime) > 0) {
                    i++;
                } else {
                    i2++;
                    long j = jNanoTime - realConnection2.p;
                    if (j > jMax) {
                        connection = realConnection2;
                        jMax = j;
                    }
                }
            }
        }
        long j2 = connectionPool.keepAliveNanos;
        // Example: keepAlive 300s, longest idle 120s, 2 idle, limit 5, gives 180s. With 6 idle and
        // a limit of 5, this test fails and eviction runs even though 120s is below keepAlive.
        if (jMax < j2 && i2 <= connectionPool.maxIdleConnections) {
            if (i2 > 0) {
                return j2 - jMax;
            }
            // No connections were counted at all, which gives the -1 result.
            if (i <= 0) {
                return -1L;
            }
            return j2;
        }
        // Getting here means at least one idle connection was counted, provided the keep-alive and
        // idle limits are not negative, so a candidate was picked.
        Checks.checkNotNull(connection);
        synchronized (connection) {
            if (!connection.o.isEmpty()) {
                return 0L;
            }
            // If p changed after the scan, the chosen connection is stale; 0 makes the task rescan
            // straight away.
            if (connection.p + jMax != jNanoTime) {
                return 0L;
            }
            connection.i = true;
            connectionPool.connections.remove(connection);
        }
        // The socket is closed after the lock has been released.
        Socket socket = connection.c;
        Checks.checkNotNull(socket);
        Util.closeQuietly(socket);
        if (connectionPool.connections.isEmpty()) {
            connectionPool.cleanupQueue.run();
        }
        return 0L;
    }

    public ConnectionCleanupTask(ConnectionPool connectionPool, String str) {
        super(str, true);
        this.pool = connectionPool;
    }
}

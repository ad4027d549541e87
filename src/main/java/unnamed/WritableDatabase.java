package unnamed;

import java.io.Closeable;

/**
 * Database handle that must be closed after use.
 */
public interface WritableDatabase extends Closeable {

    SqlDatabase databaseHelper();

    /**
     * Control whether or not the database should use write-ahead logging.
     * @param enabled
     */
    void setWriteAheadLoggingEnabled(boolean enabled);
}

/*
 * Groups three contracts of the download writer and has no behavior of its own: a factory that
 * makes file writers, a strategy that turns a url and a path into an int id, and an empty callback
 * type.
 */
package writer;

import io.randomaccess.RandomWriter;

import java.io.File;
import java.io.IOException;

/**
 * Types of the download writer: how writers for a target file are made, how download ids are
 * derived, and the callback a request reports to.
 */
public class RandomWriterProvider {

    /** Makes the writer that puts downloaded bytes into a file. */
    public interface RandomWriterFactory {
        RandomWriter create(File file) throws IOException;

        boolean isAvailable();
    }

    /** Derives the int id of a download from its url and target path. */
    public interface HashStrategy {
        int generateId(String url, String path, boolean pathAsDirectory);

        /**
         * Maps an id made for the same url and path to the value this strategy now gives.
         */
        int convertOldId(int oldId, String url, String path, boolean pathAsDirectory);
    }

    /** The listener a download request carries. */
    public interface Callback {
    }
}

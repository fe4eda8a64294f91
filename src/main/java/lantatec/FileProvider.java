/*
 * Declares one method, getFile, for anything that can hand back a File.
 */
package lantatec;

import java.io.File;

public interface FileProvider {
    File getFile();
}

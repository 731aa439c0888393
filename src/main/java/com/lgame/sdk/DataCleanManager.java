/*
 * Deletes a directory tree depth first, emptying each folder before deleting the folder itself.
 */
package com.lgame.sdk;

import java.io.File;

public class DataCleanManager {
    /**
     * Deletes everything under filePath, and filePath itself when deleteThisPath.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        // listFiles gives null for a plain file or a missing path, which ends the recursion at
        // that point.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}

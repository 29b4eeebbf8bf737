package com.sollavel.FileChooser;

/** The flow-2 App bin chooser: FileChooser with the keys "filterFileExtension2" and "fileSelected2", kept in FLOW2_fc2.config. */
public class FileChooser2 extends FileChooser {
    public FileChooser2() {
        filterKey = "filterFileExtension2";
        resultKey = "fileSelected2";
        configSlot = 2;
    }
}

/*
 * Collects CSV text in memory and writes it to filePath in one step. Each addData call appends a
 * field and a comma. addLastData appends the final field and a CRLF, so a row is any number of
 * addData calls closed by one addLastData, and exportFile writes the whole buffer.
 */
package com.zy.export.csv;

import com.zy.export._interface.SimpleExport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CsvBuilder implements SimpleExport {
    private String filePath ;
    private StringBuffer buffer ;

    public CsvBuilder(String filePath){
        this.filePath = filePath;
        buffer = new StringBuffer();
    }

    @Override
    public void addData(String data) {
        // Newlines become two spaces, so a field stays on its own row.
        String replace = data.replaceAll("\n", "  ");
        buffer.append(quote(replace)).append(",");
    }

    /**
     * A value is quoted only if it contains a comma or a double quote, with inner quotes doubled:
     * a"b becomes "a""b".
     */
    private static String quote(String value) {
        if (value.indexOf(',') < 0 && value.indexOf('"') < 0) {
            return value;
        }
        return "\"" + value.replace("\"", "\"\"") + "\"";
    }

    @Override
    public void addLastData(String data) {
        String replace = data.replaceAll("\n", "  ");
        buffer.append(quote(replace)).append("\r\n");
    }

    @Override
    public String exportFile() {
        String string =buffer.toString();
        File file = new File(filePath) ;
        try (OutputStream os = new FileOutputStream(file)) {
            // Bytes use the platform default charset, and an existing file is overwritten.
            os.write(string.getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The path is returned only when writing succeeded; a failure throws.
        return this.filePath;
    }
}

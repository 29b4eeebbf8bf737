/*
 * Writes one two-row table through the SimpleExport builders for CSV and for Excel, reads each
 * file back with plain readers, and checks a small PDF by extracting its text. A second test
 * checks how CSV quotes a cell that holds a comma. writeRows feeds cells with addData and closes
 * each row with addLastData, and the last data cell holds a newline.
 */
package com.zy.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.zy.export._interface.SimpleExport;
import com.zy.export.csv.CsvBuilder;
import com.zy.export.excel.ExcelBuilder;
import com.zy.export.pdf.PdfBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

import jxl.Sheet;
import jxl.Workbook;

public class ExportTest {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Three header cells, then three data cells, make two rows, since each addLastData ends a row.
     */
    private static void writeRows(SimpleExport export) {
        export.addData("time");
        export.addData("systolic");
        export.addLastData("diastolic");
        export.addData("2026-12-01 08:00");
        export.addData("120");
        export.addLastData("80\nresting");
    }

    @Test
    public void writesCsvXlsAndPdfThatReadBack() throws Exception {
        File csv = folder.newFile("records.csv");
        CsvBuilder csvBuilder = new CsvBuilder(csv.getPath());
        writeRows(csvBuilder);
        assertEquals(csv.getPath(), csvBuilder.exportFile());
        // Rows end in CRLF, and the embedded newline comes out as two spaces inside the cell, so
        // the data row stays on one line.
        assertEquals("time,systolic,diastolic\r\n2026-12-01 08:00,120,80  resting\r\n",
                new String(Files.readAllBytes(csv.toPath())));

        File xls = new File(folder.getRoot(), "records.xls");
        ExcelBuilder excelBuilder = new ExcelBuilder(xls.getPath());
        writeRows(excelBuilder);
        excelBuilder.exportFile();
        Workbook workbook = Workbook.getWorkbook(xls);
        // getSheet looks the sheet up by the name ExcelBuilder is expected to write.
        Sheet sheet = workbook.getSheet("历史记录");
        assertEquals(2, sheet.getRows());
        // getCell takes column, then row: (1,1) is systolic 120 of the data row and (2,0) is the
        // third header.
        assertEquals("120", sheet.getCell(1, 1).getContents());
        assertEquals("diastolic", sheet.getCell(2, 0).getContents());
        workbook.close();

        File pdf = new File(folder.getRoot(), "records.pdf");
        PdfBuilder pdfBuilder = new PdfBuilder(pdf.getPath());
        // addTitleToPdf returns the builder, so the text call is chained; close must run before
        // PdfReader opens the finished file.
        pdfBuilder.addTitleToPdf("血压记录").addTextToPdf("120/80 mmHg");
        pdfBuilder.close();
        PdfReader reader = new PdfReader(pdf.getPath());
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        assertTrue(text, text.contains("血压记录"));
        assertTrue(text, text.contains("120/80"));
    }

    @Test
    public void csvKeepsACellWithACommaInOneColumn() throws Exception {
        File csv = folder.newFile("notes.csv");
        CsvBuilder csvBuilder = new CsvBuilder(csv.getPath());
        csvBuilder.addData("120");
        csvBuilder.addLastData("after a walk, resting");
        csvBuilder.exportFile();
        // The cell with a comma is wrapped in double quotes, keeping it in one column.
        assertEquals("120,\"after a walk, resting\"\r\n", new String(Files.readAllBytes(csv.toPath())));
    }
}

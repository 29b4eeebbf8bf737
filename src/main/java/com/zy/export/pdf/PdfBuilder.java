/*
 * Builds one A2 PDF with iText through chained calls that add content in call order. The
 * constructor attaches a writer to the output file and opens the document, so content can be added
 * at once, and close finishes the file. Static helpers create the Chinese fonts and the table
 * cells that callers put into a PdfPTable passed to addTable.
 */
package com.zy.export.pdf;

import android.util.Log;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.codec.PngImage;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfBuilder {
    //创建文档对象实例
    private Document document = new Document(PageSize.A2, 20, 20, 30, 30);//左，右，上，下

    /**
     * getInstance must run before open so that the writer receives the content; a path that cannot
     * be opened throws FileNotFoundException.
     */
    public PdfBuilder(String filepath) throws FileNotFoundException, DocumentException{
        //打开文档
        PdfWriter.getInstance(document, new FileOutputStream(filepath));
        document.open();
    }

    /**
     * The isOpen check makes a second close do nothing.
     */
    public void close(){
        if(document.isOpen()){
            document.close();
        }
    }

    public PdfBuilder addImageToPdfCenterH(String imgPath,float imgWidth,float imgHeight) throws IOException, DocumentException{
        Log.i("导出图片","imgWidth"+imgWidth+"    imgHeight"+imgHeight);
        Image instance = Image.getInstance(imgPath);
        instance.setAlignment(Image.LEFT);
        //拉伸到指定大小
        instance.scaleAbsolute(imgWidth,imgHeight);
        document.add(instance);
        return this;
    }

    public PdfBuilder addImageToPdfCenterH2(String imgPath,float imgWidth,float imgHeight) throws IOException, DocumentException{
        Log.i("导出图片","imgWidth"+imgWidth+"    imgHeight"+imgHeight);
        Image instance = Image.getInstance(imgPath);
        instance.setAlignment(Image.LEFT);
        //缩放到指定区域内
        instance.scaleToFit(imgWidth,imgHeight);
        document.add(instance);
        return this;
    }

    public PdfBuilder addTable(PdfPTable table) throws DocumentException {
        document.add(table);
        return this;
    }

    public PdfBuilder addPngToPdf(InputStream is) throws DocumentException, IOException {
        Image imge = PngImage.getImage(is);
        imge.setAlignment(Image.ALIGN_CENTER);
        document.add(imge);
        return this;
    }

    public PdfBuilder addTextToPdf(String text) throws DocumentException {
        Paragraph paragraph = new Paragraph(text,setChineseFont());
        // ALIGN_JUSTIFIED_ALL justifies the last line of the paragraph as well.
        paragraph.setAlignment(PdfPCell.ALIGN_JUSTIFIED_ALL);
        document.add(paragraph);
        return this;
    }

    /**
     * Unlike the other add methods, this one prints and swallows a DocumentException, so the chain
     * goes on without the title.
     */
    public PdfBuilder addTitleToPdf(String text){
        try {
            Paragraph paragraph = new Paragraph(text,setChineseTiltleFont(18));
            paragraph.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return this;
    }

    private static Font setChineseFont() {
        return setChineseFont(12);
    }

    /**
     * STSong-Light with the UniGB-UCS2-H encoding is an iText Chinese font, and NOT_EMBEDDED
     * leaves the font data out of the file. If creation fails, the error is printed and null is
     * returned.
     */
    public static Font setChineseFont(int sizes) {
        try {
            BaseFont bfChinese = BaseFont.createFont("STSong-Light",
                    "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
            Font fontChinese = new Font(bfChinese, sizes, Font.NORMAL);
            return fontChinese;
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as setChineseFont but bold; addTitleToPdf calls it with size 18.
     */
    private Font setChineseTiltleFont(int sizes) {
        try {
            BaseFont bfChinese = BaseFont.createFont("STSong-Light",
                    "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
            Font fontChinese = new Font(bfChinese, sizes, Font.BOLD);
            return fontChinese;
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PdfPCell getPDFCell(String text, Font font) {
        PdfPCell pdfCell = new PdfPCell(new Paragraph(text, font));
        pdfCell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        pdfCell.setVerticalAlignment(Paragraph.ALIGN_MIDDLE);
        // Keeps each cell at least 25 points tall, even with short or empty text.
        pdfCell.setMinimumHeight(25f);
        return pdfCell;
    }

    public static PdfPCell getPDFCell(String text) {
        return getPDFCell(text, setChineseFont());
    }

    public static PdfPCell mergeCol(String text, int colspan) {
        PdfPCell cell = new PdfPCell(new Paragraph(text, setChineseFont()));
        cell.setMinimumHeight(25f);
        cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        cell.setVerticalAlignment(Paragraph.ALIGN_MIDDLE);
        // colspan sets how many table columns the cell covers; with colspan 3 it takes the place
        // of three cells in its row.
        cell.setColspan(colspan);
        return cell;

    }
}

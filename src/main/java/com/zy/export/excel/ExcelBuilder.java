/*
 * Writes string cells into one jxl worksheet, keeping a cursor of zero-based column and row. The
 * constructor creates the workbook and the sheet at filePath. addData fills the cell at the cursor
 * and moves right, and addLastData fills it and then moves to the first column of the next row.
 * exportFile writes and closes the workbook, so it comes after all cells are added.
 */
package com.zy.export.excel;

import com.zy.export._interface.SimpleExport;

import java.io.File;
import java.io.IOException;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelBuilder implements SimpleExport {
    private String filePath;
    private WritableWorkbook mWritableWorkbook ;
    private WritableSheet sheet;
    /**
     * Cursor of the next cell to fill; row counts the rows already ended by addLastData.
     */
    private int column = 0 ;
    private int row = 0 ;

    public ExcelBuilder(String filePath) {

        this.filePath = filePath ;
        File file = new File(filePath);
        try {
            mWritableWorkbook = Workbook.createWorkbook(file); //创建工作簿写出流
            sheet =  mWritableWorkbook.createSheet("历史记录", 0); //创建工作表

        } catch (IOException e) {
            // On failure construction throws, so no instance is left with a null workbook
            // or sheet.
            throw new IllegalStateException(e);
        }

    }

    /**
     * 添加列
     * @param data
     */
    @Override
    public void addData(String data){
        Label label = new Label(column, row, data);
        column ++ ;
        try {
            /**
             * 把单元格加入工作表。
             * 构造函数中的label，不是一个字符串，是一个对象。
             */
            sheet.addCell(label);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加最后一列 换行
     * @param data
     */
    @Override
    public void addLastData(String data){
        // Example: addData("a"), addData("b"), addLastData("c") fill columns 0, 1 and 2 of row 0,
        // then leave the cursor at column 0 of row 1.
        Label label = new Label(column, row, data);
        column ++ ;
        try {
            sheet.addCell(label);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        row ++ ;//写了一行数据，开始写新的一行，行+1
        column = 0 ;//将列变为第一列
    }

    /**
     * 导出文件
     * @return
     */
    @Override
    public String exportFile(){
        try {
            try {
                // The workbook must be written before it is closed, and the finally block runs
                // close even when write throws.
                mWritableWorkbook.write();
            } finally {
                mWritableWorkbook.close();
            }
        } catch (IOException | WriteException e) {
            throw new IllegalStateException(e);
        }
        return this.filePath ;
    }
}

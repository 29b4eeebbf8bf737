package com.zy.export._interface;

/**
 * Cells are added in row order, and addLastData ends each row.
 */
public interface SimpleExport {
    /**
     * 添加数据 单元格
     * @param data
     */
    void addData(String data);

    /**
     * 添加最后一个 数据，换行
     * @param data
     */
    void addLastData(String data);

    /**
     * 导出文件返回文件地址
     * @return
     */
    String exportFile();
}

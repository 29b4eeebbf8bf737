/*
 * Writes Android dimension resource files that turn a 375-unit design width into fixed pixel
 * values for several screen sizes. main fills the static screenSizes list and makes the ./res base
 * folder. Then, for each size, it builds one XML string in memory and writes it to
 * res/values-<height>x<width>/dimens.xml. Each file holds dp_0 to dp_375 followed by
 * text_size_0_sp to text_size_375_sp, with equal pixel values in both sets.
 */
package com.ralterix.thermometer.utils.dimens;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class GenerateValueFiles {
	private static String dirStr = "./res";
	private static final String HTemplate = "<dimen name=\"y{0}\">{1}px</dimen>\n";
	private static final String WTemplate = "<dimen name=\"x{0}\">{1}px</dimen>\n";
	private static final String SUPPORT_DIMESION = "320,480;480,800;480,854;" +
			"540,960;600,1024;720,1184;720,1196;720,1280;768,1024;800,1280;1080,1812;1080,1920;1440,2560;";
	private int baseW;
	private int baseH;
	public static List<ScreenSize> screenSizes;

	public static void main(String[] args) {
		screenSizes = new ArrayList<ScreenSize>();
        screenSizes.add(new ScreenSize(1080,1920));
        screenSizes.add(new ScreenSize(720,1280));
        screenSizes.add(new ScreenSize(1440,2560));
		File baseDir = new File(dirStr);
		// mkdir creates only one level, so the base folder must exist before the per-size folders
		// under it can be made.
		if (!baseDir.exists()) {
			baseDir.mkdir();
		}
		for (int i=0; i< screenSizes.size(); i++) {
			ScreenSize screenSize = screenSizes.get(i);
			// Pixels per design unit: 1080 wide gives 2.88 and 720 wide gives 1.92.
			double scale = (double)screenSize.getWidth() / 375;
			StringBuilder content = new StringBuilder();
			content.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");//写入dimens.xml文件头
			content.append("<resources>");
				// The bound 376 takes in 375, so dp_375 equals the full screen width.
				for (int j=0; j<376; j++){
					double value = j * scale;
					// At scale 2.88, j = 7 gives 20.16, times 10 is 201.6, rounded to 202, so
					// 20.2.
					double dValue = Math.round(value*10) / 10.0;//四舍五入保留一位小数
                    content.append("<dimen name=\"dp_" + String.valueOf(j)+"\">"
							+ String.valueOf(dValue) + "px</dimen>\n");//写入dimens（注意：px，而不是dp）
				}
          
                
                //写入字体px文件s
                for (int j=0; j<376; j++){
                    double value = j * scale;
                    double dValue = Math.round(value*10) / 10.0;//四舍五入保留一位小数
                    content.append("<dimen name=\"text_size_" + String.valueOf(j) + "_sp\">"
                            + String.valueOf(dValue) + "px</dimen>\n");//写入dimens（注意：px，而不是dp）
                } 
            
			content.append("</resources>");

			// Height comes first, so 720 by 1280 gives values-1280x720.
			File newDir = new File(dirStr + "/values-" 
					+ screenSize.getHeight() + "x" + screenSize.getWidth());//创建values-高x宽目录
			newDir.mkdir();
			File file = new File(newDir.getAbsolutePath(), "dimens.xml");//创建该目录下的dimens.xml文件
			try {
				PrintWriter pw = new PrintWriter(new FileOutputStream(file));
				pw.print(content.toString());//写入dimens.xml文件
				pw.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Runs the dimens generator, then reads the files it wrote relative to the working directory. It
 * checks a scaled dp value, a full-width text size and that a second screen size was generated.
 */
package com.ralterix.thermometer.utils.dimens;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The dimens generator writes values-<height>x<width>/dimens.xml under ./res. */
public class GenerateValueFilesTest {

    @Test
    public void writesTheScaledDimensForEachScreen() throws Exception {
        GenerateValueFiles.main(new String[0]);
        String xml = new String(Files.readAllBytes(new File("res/values-1920x1080/dimens.xml").toPath()), StandardCharsets.UTF_8);
        // 1080 px across 375 dp: dp_10 is 28.8 px
        assertTrue(xml.contains("<dimen name=\"dp_10\">28.8px</dimen>"));
        // 375 sp scaled by 1080/375 gives the full width, 1080.0 px.
        assertTrue(xml.contains("<dimen name=\"text_size_375_sp\">1080.0px</dimen>"));
        assertTrue(new File("res/values-2560x1440/dimens.xml").isFile());
    }
}

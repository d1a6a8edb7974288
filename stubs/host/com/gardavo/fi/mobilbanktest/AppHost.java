/*
 * The start command's host (Robolectric stands for the device): launches MainActivity with its
 * plugins and, given a file of bridge messages (-Dmessages=FILE, one JSON message a line, as the web
 * app posts them), posts each and prints what the bridge answers to the page.
 * Run: mvn -q test -Dtest=AppHost -Dmessages=FILE   (README.md)
 */
package com.gardavo.fi.mobilbanktest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        WebApp app = WebApp.start();
        System.out.println("started " + app.activity.getComponentName().flattenToShortString()
            + " with plugins " + app.pluginIds());
        String file = System.getProperty("messages");
        if (file == null || file.isEmpty()) {
            return;
        }
        int wait = Integer.getInteger("wait", 5);
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            for (String answer : app.postAndWait(line, wait)) {
                System.out.println("< " + answer);
            }
        }
    }
}

/*
 * Runs the host entry point on a temporary configuration file and checks, from captured standard
 * output, the dispatched OUTPUT message and the output keys registered once the processor stops.
 */
package com.obmevan.share;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class HostTest {

  @Test
  public void configurationComesOutAsOutputAndKey() throws Exception {
    final Path file = Files.writeString(Files.createTempFile("config", ".json"),
        "{\"metadata\":{\"id\":\"m1\"},\"tags\":\"a,b\"}");
    final PrintStream console = System.out;
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      Host.main(new String[] {file.toString()});
    } finally {
      // Restoring the console in finally keeps a failing run from leaving later tests writing into
      // the buffer.
      System.setOut(console);
    }
    final String text = printed.toString();
    assertTrue(text, text.contains("OUTPUT OutputMessage[output={\"id\":\"m1\"}, tags=[a, b]]\n[m1]\n"));
  }
}

package com.evnorix.nedbanklib.util;

import app.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Provides access to information about the CPU in the current device, if it can be determined.
 */
public final class CpuInfo {

  public static final Logger log = Logger.forClass(CpuInfo.class);

  /**
   * Attempts to retrieve the CPU model (i.e. processor name) from /proc/cpuinfo and
   * returns it as a String.
   *
   * @return The model of the CPU in the device; may be empty or <code>null</code> if it is not available.
   */
  public static String getCpuModel() {
    // Returns null only if every lookup fails without reading a line. readCpuInfoField gives ""
    // when the file is missing.
    String cpuModel = null;

    // First try the value of the first line of /proc/cpuinfo
    BufferedReader bufferedReader = null;

    try {
      FileReader cpuInfoReader = new FileReader("/proc/cpuinfo");

      bufferedReader = new BufferedReader(cpuInfoReader);
      String processorLine = bufferedReader.readLine();

      bufferedReader.close();

      // Throws NullPointerException if the file is empty, and that exception is not caught here.
      String[] lines = processorLine.split(":\\s+", 2);
      if (lines.length >= 2) {
        cpuModel = lines[1];
      }
    } catch (IOException e) {
      // model stays undetermined, the field lookups below are tried instead
    }

    // A value of length 0 or 1 counts as undetermined.
    if ((cpuModel == null) || (cpuModel.length() <= 1)) {
      // If no model could be determined, try using #readCpuInfoField(String)
      cpuModel = readCpuInfoField("model name");
      if ((cpuModel == null) || (cpuModel.length() <= 1)) {
        cpuModel = readCpuInfoField("cpu model");
      }
    }

    return cpuModel;
  }

  /**
   * Despite its name, the argument is matched as a plain substring, not a regex. The text after
   * the first ':' is returned, still with its leading space.
   */
  public static String readCpuInfoField(String RegexString) {
    String result = "";
    File fileExits = new File("/proc/cpuinfo");

    if (fileExits.exists()) {
      try {
        BufferedReader br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
        // Lines are read until the end of the file or the first matching line.
        String line;
        while ((line = br.readLine()) != null) {
          if (line.contains(RegexString)) {
            // closing here; the loop ends right after the value is taken
            br.close();
            // A matching line with no ':' throws ArrayIndexOutOfBoundsException, which is not
            // caught.
            result = line.split(":", 2)[1];
            break;
          }
        }
        br.close();
      } catch (IOException e) {
        // the result stays empty unless a matching line was found
      }
    }

    return result;
  }

}

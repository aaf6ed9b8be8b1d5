/*
 * Static helpers that write a network client and a startup object into a MainApplication's fields;
 * nothing here checks for null or for repeated calls.
 */
package top.calmetra.cycapp;

import top.calmetra.cycapp.startup.CycStartup;
import top.calmetra.network.net.CycNetwork;

public abstract  class MainApplicationInjections {
  public static void injectCycNetwork(MainApplication instance, CycNetwork cycNetwork) {
    instance.network = cycNetwork;
  }

  public static void injectCycStartup(MainApplication instance, CycStartup cycStartup) {
    instance.startup = cycStartup;
  }
}

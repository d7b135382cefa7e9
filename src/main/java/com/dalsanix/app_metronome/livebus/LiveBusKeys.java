/*
 * Shared key strings for the live bus; publishers and observers must use the same constant.
 */
package com.dalsanix.app_metronome.livebus;

public class LiveBusKeys {

  public static final String typeMenuClick = "live_bus_type_menu_cilck";
  public static final String checkPlayState = "live_bus_check_play_state";

  public static final String logout = "live_bus_logout";

}

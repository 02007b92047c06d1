package com.belralio.app.android.entities;

/**
 * Reply of net/host_king.
 */
public class GetSelfishTerminalResponse extends IoosResponse {
}

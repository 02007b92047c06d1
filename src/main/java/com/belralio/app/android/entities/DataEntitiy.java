package com.belralio.app.android.entities;

/**
 * Reply of a router set command that carries only {@code error}.
 */
public class DataEntitiy extends IoosResponse {
}

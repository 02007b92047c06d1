/*
 * Wraps the list of Port rules under nat; it is null until set, and the list is kept by reference.
 */
package com.belralio.app.android.entities;

import java.util.List;

/**
 * Reply of net/host_nat act=dump.
 */
public class PortEntry {

	private List<Port> nat;

	public List<Port> getNat() {
		return nat;
	}

	public void setNat(List<Port> nat) {
		this.nat = nat;
	}
}

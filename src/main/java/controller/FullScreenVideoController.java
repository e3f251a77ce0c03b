package controller;

import port.FullScreenVideoAdPort;

/** The full-screen video ad behind an adapter. */
public interface FullScreenVideoController extends FullScreenVideoAdPort {
}

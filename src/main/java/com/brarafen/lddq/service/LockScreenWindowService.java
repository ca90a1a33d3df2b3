package com.brarafen.lddq.service;

/**
 * Lock-screen wallpaper: the same overlay window as FloatWindowService, started with only "path".
 */
public class LockScreenWindowService extends FloatWindowService {
}

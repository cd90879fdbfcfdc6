package com.brinetix.brainrobot;

public final class R {
}

package com.rubymod.block;

/** Test data: a block class outside net/mcreator, scanned only when its mod is listed by hand. */
public class OpalBlock {
}

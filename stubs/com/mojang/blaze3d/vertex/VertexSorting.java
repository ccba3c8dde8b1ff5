package com.mojang.blaze3d.vertex;

/** Stand-in for the game's vertex orders. */
public enum VertexSorting { ORTHOGRAPHIC_Z }

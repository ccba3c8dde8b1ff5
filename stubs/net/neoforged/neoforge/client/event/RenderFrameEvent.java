package net.neoforged.neoforge.client.event;

/** Stand-in for the mod loader's frame events. */
public abstract class RenderFrameEvent extends net.neoforged.bus.api.Event {
    public static class Post extends RenderFrameEvent {}
}

package app.model;

/**
 * Declares no members of its own; all behaviour comes from GameActor.
 */
public class ActorBase extends app.scene.GameActor {
}

package app.model;

/**
 * Declares no members of its own; all behaviour comes from BaseActor.
 */
public class ActorBase extends app.scene.GameActor {
}

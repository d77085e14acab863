/*
 * Poses a humanoid model for the kiss and hand-hold animations, using data carried on its render
 * state. adjustKiss shifts the head, body and arms forward and down toward the KissTarget point.
 * It places the hip where a leg-length circle around the feet meets a body-length circle around
 * the neck. adjustHandhold turns each arm so its hand reaches a point between its shoulder and the
 * partner's nearer shoulder. Lengths are worked in blocks and converted to model units by
 * multiplying by 16 and dividing by the 0.9375 model scale.
 */
package nl.renretix.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ModelAdjuster {
    public static void adjustModel(HumanoidModel<?> model, HumanoidRenderState state) {
        // The kiss pass runs first; the hand-hold pass then sets arm rotations only, so arm
        // position offsets from the kiss stay in place.
        adjustKiss(model, state);
        adjustHandhold(model, state);
    }

    public static void adjustKiss(HumanoidModel<?> model, HumanoidRenderState state) {
        var d = state.getData(KibssClient.KISS_TARGET_RENDER_STATE_DATA_KEY);

        if (d != null) {
            // Both values count the entity's own ticks. For example, ageInTicks 250.4 with
            // tickStart 200 gives 50.4 and keeps animating; past 100 the model is left unchanged.
            float timeAfterKiss = state.ageInTicks - d.tickStart();
            if (timeAfterKiss > 100) return; // Stop animating after 5 seconds (100 ticks)

            // Horizontal distance from where the entity stood at the kiss to the shared eye
            // midpoint; verticalDist is signed, target height minus the standing height.
            double dist = d.location().subtract(d.target()).horizontalDistance();

            double verticalDist = d.target().y() - d.location().y();

            // Model scale for a humanoid is 0.9375f
            float headWidth = model.head.zScale*0.5f*0.9375f;
            // Part heights in blocks are yScale times 0.75 times the model scale; with yScale 1,
            // legs and body are each 0.703125.
            float legHeight = model.leftLeg.yScale*0.75f*0.9375f;
            float bodyHeight = model.body.yScale*0.75f*0.9375f;

            float faceSpace = 0.0625f;



            // minBend keeps each segment slightly bent. With the heights above, maxLength, the
            // straight-line reach of legs plus body, is 2·sqrt(0.703125² − 0.125²) ≈ 1.384.
            float minBend = 0.125f;
            // Example: dist 1.5 gives clamp(0.15, 0, 0.5) = 0.15, so a 1.6 vertical gap becomes
            // 1.6 − 0.4 − 0.15 = 1.05.
            double verticalNeckDistance = verticalDist - 0.4 /* Elements on top of the head (e.g. hats) */
                    - Math.clamp(0.3 * (dist-1), 0, 0.5) /* Heads are usually a bit elevated */;
            // ^^^ We must keep in mind that the player does not perfectly move with the target, they might still be a bit behind
            double maxLength = Math.sqrt(legHeight * legHeight - (minBend * minBend)) + Math.sqrt(bodyHeight * bodyHeight - (minBend * minBend));
            // Capping at maxLength keeps the square root inside feetDist from going negative when
            // the target sits above reach.
            verticalNeckDistance = Math.min(maxLength, verticalNeckDistance);

            // The horizontal gap the neck must cover is dist less half the head width and half the
            // face gap.
            double neckDist = dist - headWidth/2 - faceSpace/2; // TODO the face distance is measured from the center of the head, not from the back of it. This should be compensated for.

            // The feet move forward only by the distance that stretched legs and body cannot
            // reach. Example: neckDist 1.2, vertical 1.05 and maxLength 1.384 leave a reach of
            // sqrt(1.9155 − 1.1025) ≈ 0.902, so feetDist ≈ 0.298; the result is never below 0.
            double feetDist = Math.max(0, neckDist - Math.sqrt(maxLength*maxLength - verticalNeckDistance*verticalNeckDistance));

            // With fudgeFactor 0, intersectCircles returns one of the two crossings unchanged; if
            // the circles do not meet, the hip falls back to the feet point.
            Vec2 hipPos = intersectCircles(feetDist , 0, legHeight , neckDist, verticalNeckDistance, bodyHeight, 0);

            // The neck offset is converted to model units and negated on z; head, body and both
            // arms all shift by the same amount.
            model.head.z = (float) neckDist * -16 / 0.9375f;
            model.head.xRot = 0;
            // Limit the head turn to roughly 3.33 degrees either way
            model.head.yRot = (float) Math.clamp(model.head.yRot, -0.05817764173314432, 0.05817764173314432);
            model.body.z = (float)neckDist * -16 / 0.9375f;

            // Body and arms drop by the standing neck height minus the target neck height.
            model.body.y = (bodyHeight + legHeight - (float)verticalNeckDistance) * 16 / 0.9375f;
            model.head.y = (bodyHeight + legHeight - (float)verticalNeckDistance) * 16;

            model.leftArm.z = (float)neckDist * -16 / 0.9375f;
            model.rightArm.z = (float)neckDist * -16 / 0.9375f;

            model.leftArm.y = (bodyHeight + legHeight - (float)verticalNeckDistance) * 16 / 0.9375f;
            model.rightArm.y = (bodyHeight + legHeight - (float)verticalNeckDistance) * 16 / 0.9375f;

            // The body tilt is the angle of the hip-to-neck segment from vertical,
            // atan2(horizontal, vertical).
            model.body.xRot = (float)Math.atan2(neckDist - hipPos.x, verticalNeckDistance - hipPos.y);

            // Both legs move to the hip's horizontal position.
            model.leftLeg.z = hipPos.x * -16 / 0.9375f;
            model.rightLeg.z = hipPos.x * -16 / 0.9375f;

            model.leftLeg.y += (model.leftLeg.y - hipPos.y*16/0.9375f);
            model.rightLeg.y = (24 - hipPos.y*16/0.9375f);


            // The left leg angle follows the hip-to-feet segment: atan2(horizontal offset, hip
            // height).
            model.leftLeg.xRot = (float)Math.atan2(hipPos.x - feetDist, hipPos.y);
            model.rightLeg.xRot = (float)(108*Math.PI/180); // 108 degrees
        }
    }

    public static void adjustHandhold(HumanoidModel<?> model, HumanoidRenderState state) {
        HandHoldRenderState h = state.getData(KibssClient.HANDHOLD_RENDER_STATE_DATA_KEY);
        // Without hand-hold data on the render state, the arms keep their existing pose.
        if (h != null) {
            // Model scale for a humanoid is 0.9375f
            float legHeight = model.leftLeg.yScale*0.75f*0.9375f;
            float bodyHeight = model.body.yScale*0.75f*0.9375f;
            float armLen = model.leftArm.yScale*0.625f*0.9375f;

            // The shoulder pivot sits 1.875/16 of a block below the combined leg and body height.
            float shoulderHeight = legHeight + bodyHeight - 1.875f/16f;


            // This is a sideways shoulder offset, rotated by the negated body yaw converted to
            // radians. The left-hand joint adds it as is; the right-hand joint adds it negated.
            Vec3 armOffset = new Vec3(4.6875/16, 0, 0);

            // Crouching lowers a shoulder by 6/16 of a block, for this entity by its own flag and
            // for the partner by the partner's flag.
            float crouchOffset = -6/16f;

            { // Do left hand
                float yOffs = state.isCrouching ? crouchOffset : 0;
                Vec3 leftHandJoint = h.selfPos().add(0, shoulderHeight+yOffs, 0).add(armOffset.yRot((float)((-state.bodyRot/360) * 2*Math.PI)));

                if (h.lhTarget() != null) {
                    float yOff = h.lhCrouch() ? crouchOffset : 0;
                    // Both of the partner's shoulders are computed and the nearer one is used, so
                    // the pose works whichever side the partner stands on.
                    Vec3 partnerJointa = h.lhTarget().add(0, shoulderHeight + yOff, 0).add(armOffset.yRot((float)((-h.lhBodyRot()/360) * 2*Math.PI)).scale(-1));
                    Vec3 partnerJointb = h.lhTarget().add(0, shoulderHeight + yOff, 0).add(armOffset.yRot((float)((-h.lhBodyRot()/360) * 2*Math.PI)));

                    Vec3 partnerJoint = leftHandJoint.distanceToSqr(partnerJointb) > leftHandJoint.distanceToSqr(partnerJointa) ? partnerJointa : partnerJointb;

                    // The hands can only meet if the shoulders are less than two arm lengths
                    // apart. Then half the gap is under armLen and the square root below stays
                    // real; otherwise the arm keeps its pose.
                    if (leftHandJoint.distanceToSqr(partnerJoint) < (armLen*2*(armLen*2))) {
                        Vec3 c = leftHandJoint.add(partnerJoint).scale(0.5); // center between the joints
                        // l and half the shoulder gap are the legs of a right triangle whose
                        // hypotenuse is armLen. Example: armLen 0.5859 and a 0.8 gap give l =
                        // sqrt(0.3433 − 0.16) ≈ 0.428.
                        double l = Math.sqrt(armLen*armLen - c.distanceToSqr(leftHandJoint));
                        // The midpoint-to-shoulder orientation tilts and turns a down vector, and
                        // the hand point t lies l along it from the midpoint.
                        Vec2 z = leftHandJoint.subtract(c).rotation();
                        Vec3 a = new Vec3(0, -1, 0).xRot((float) (z.x/360 * 2*Math.PI)).yRot((float) (z.y/360 * 2*Math.PI));
                        Vec3 t = c.add(a.scale(l));
                        // The shoulder-to-hand direction, with x and z flipped, becomes the angle
                        // pair used to orient the arm.
                        Vec2 r = t.subtract(leftHandJoint).multiply(-1, 1, -1).rotation();

                        // The quaternion is built relative to the body yaw and read back as XYZ
                        // Euler angles. This arm gets an extra half turn about Y first, which the
                        // right arm does not.
                        Vector3f q = new Quaternionf().rotateY((float)Math.PI).rotateZ((float) ((90 - r.x)/360 * 2*Math.PI)).rotateY((float) ((r.y - state.bodyRot + 90)/360 * 2*Math.PI)).getEulerAnglesXYZ(new Vector3f());
                        // The x angle is applied negated.
                        model.leftArm.xRot = -q.x;
                        model.leftArm.yRot = q.y;
                        model.leftArm.zRot = q.z;
                    }
                }
            }

            { // Do right hand
                float yOffs = state.isCrouching ? crouchOffset : 0;
                // Mirrors the left hand with the shoulder offset negated; the same
                // nearest-shoulder choice, reach test and triangle follow.
                Vec3 rightHandJoint = h.selfPos().add(0, shoulderHeight+yOffs, 0).add(armOffset.yRot((float)((-state.bodyRot/360) * 2*Math.PI)).scale(-1));
                if (h.rhTarget() != null) {
                    float yOff = h.rhCrouch() ? crouchOffset : 0;
                    Vec3 partnerJointa = h.rhTarget().add(0, shoulderHeight + yOff, 0).add(armOffset.yRot((float) ((-h.rhBodyRot() / 360) * 2 * Math.PI)).scale(-1));
                    Vec3 partnerJointb = h.rhTarget().add(0, shoulderHeight + yOff, 0).add(armOffset.yRot((float) ((-h.rhBodyRot() / 360) * 2 * Math.PI)));

                    Vec3 partnerJoint = rightHandJoint.distanceToSqr(partnerJointb) > rightHandJoint.distanceToSqr(partnerJointa) ? partnerJointa : partnerJointb;

                    if (rightHandJoint.distanceToSqr(partnerJoint) < (armLen * 2 * (armLen * 2))) {
                        Vec3 c = rightHandJoint.add(partnerJoint).scale(0.5); // center between the joints
                        double l = Math.sqrt(armLen * armLen - c.distanceToSqr(rightHandJoint));
                        Vec2 z = rightHandJoint.subtract(c).rotation();

                        Vec3 a = new Vec3(0, -1, 0).xRot((float) (z.x / 360 * 2 * Math.PI)).yRot((float) (z.y / 360 * 2 * Math.PI));
                        Vec3 t = c.add(a.scale(l));
                        Vec2 r = t.subtract(rightHandJoint).multiply(-1, 1, -1).rotation();

                        // The same decomposition as the left arm, without the leading half turn
                        // about Y.
                        Vector3f q = new Quaternionf().rotateZ((float) ((90 - r.x)/360 * 2*Math.PI)).rotateY((float) ((r.y - state.bodyRot + 90)/360 * 2*Math.PI)).getEulerAnglesXYZ(new Vector3f());
                        model.rightArm.xRot = -q.x;
                        model.rightArm.yRot = q.y;
                        model.rightArm.zRot = q.z;
                    }
                }
            }
        }
    }

    /**
     * @param fudgeFactor allows easily moving the point that would normally be used
     * @return The point in between the two intersecting points of the two circle
     */
    private static Vec2 intersectCircles(
            double x1, double y1, double r1,
            double x2, double y2, double r2,
            float fudgeFactor
    ) {
        // centers
        double centerdx = x1 - x2;
        double centerdy = y1 - y2;
        double R = Math.sqrt(centerdx * centerdx + centerdy * centerdy);
        // Two circles meet only when the center gap R lies between |r1 − r2| and r1 + r2;
        // otherwise the first center is returned unchanged.
        if (!(Math.abs(r1 - r2) <= R && R <= r1 + r2))
        { // no intersection
            return new Vec2((float)x1, (float)y1);
        }
        double R2 = R*R;
        double R4 = R2*R2;
        // a shifts the chord's midpoint from the centers' midpoint along the center line, and c
        // times R is the chord length.
        double a = (r1*r1 - r2*r2) / (2 * R2);
        double r2r2 = (r1*r1 - r2*r2);
        double c = Math.sqrt(2*(r1*r1 + r2*r2)/R2 - (r2r2*r2r2)/R4 - 1);

        // intersection points
        double fx = (x1+x2)/2 + a*(x2 - x1);
        // gx and gy are half-chord offsets perpendicular to the center line; adding and
        // subtracting them gives the two crossings.
        double gx = c*(y2 - y1)/2;
        double ix1 = fx + gx;
        double ix2 = fx - gx;

        double fy = (y1+y2)/2 + a*(y2 - y1);
        double gy = c*(x1 - x2)/2;
        double iy1 = fy + gy;
        double iy2 = fy - gy;

        // Example: centers (0,0) and (1,1), both radius 1. Then R² = 2, a = 0, c = 1, giving high
        // = (0,1) and low = (1,0); each point is 1 from both centers.
        Vec2 high = new Vec2((float)ix2, (float)iy2);
        Vec2 low = new Vec2((float)ix1, (float)iy1);

        // The result starts at high and moves fudgeFactor units toward low, so fudgeFactor 0
        // returns high itself.
        return high.add(low.add(high.negated()).normalized().scale(fudgeFactor));
    }

}

package voiceapp.animeface.config

import com.google.mlkit.vision.face.FaceLandmark

/**
 * The face landmarks the server needs, by ML Kit type, with the names they are sent under.
 */
val LANDMARK_MAP = mapOf(
    FaceLandmark.LEFT_EYE to "left_eye",
    FaceLandmark.RIGHT_EYE to "right_eye",
    FaceLandmark.LEFT_EAR to "left_ear",
    FaceLandmark.RIGHT_EAR to "right_ear",
    FaceLandmark.LEFT_CHEEK to "left_cheek",
    FaceLandmark.RIGHT_CHEEK to "right_cheek",
    FaceLandmark.NOSE_BASE to "nose_base",
    FaceLandmark.MOUTH_LEFT to "mouth_left",
    FaceLandmark.MOUTH_RIGHT to "mouth_right",
    FaceLandmark.MOUTH_BOTTOM to "mouth_bottom",
)

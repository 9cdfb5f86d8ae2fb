// The button shapes RippleEffect tells apart (the rest of com.github.fenratra.button is not served).
package com.github.fenratra.button.model

enum class Shape {
    RECTANGLE,
    SQUARE
}

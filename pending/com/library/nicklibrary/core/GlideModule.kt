package com.library.nicklibrary.core

import H0.a_2

class GlideModule : a_2()

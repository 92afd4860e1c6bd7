// Not built. The parts of the first commit's AppUtils.kt that the built copy leaves out:
// decompiled library code that no built caller reaches and that does not compile with small mends
// (see README, "Library code cut from merged classes"). Kept here as it was; listed in build-excludes.txt.
// ---- first commit, lines 200-280 ----
    }

    @JvmStatic
    fun findClassOrNotFound(module: ua.h0_2, classId: sb.c_2, notFoundClasses: y1.h_2): ua.g_2 {
        return findClassOrNull(module, classId)
            ?: notFoundClasses.l(
                classId,
                v9.w_2.e(sc.t_2.k(sc.t_2.h(sc.p_2.b(classId, ua.y_2.v), ua.z_2.n)))
            )
    }

    @JvmStatic
    fun findClassOrNull(module: ua.h0_2, classId: sb.c_2): ua.g_2? {
        return findClassByClassId(module, classId) as? ua.g_2
    }

    @JvmStatic
    fun findClassByClassId(module: ua.h0_2, classId: sb.c_2): ua.i_2? {
        androidx.activity.f_2.t(module.b0(vb.x_2.a))

        val packageFqName = classId.h()
        val packageViewDescriptor = module.B(packageFqName)

        val pathSegments = classId.i().a.f()
        val scope = (packageViewDescriptor as xa.b0_2).s

        // Resolve the first segment
        val firstSegment = v9.e0_2.q(pathSegments) as sb.g_2
        val lookupLocation = bb.d_2.FROM_DESERIALIZATION

        // A miss on the first segment returns null at once.
        var descriptor: ua.i_2 = scope.c(firstSegment, lookupLocation) ?: return null

        // Resolve the remaining segments
        for (segment in pathSegments.subList(1, pathSegments.size)) {
            // Each later segment is resolved inside the previous class's n0() scope. A miss, or a
            // non-ua.g_2 at any level, returns null.
            if (descriptor !is ua.g_2) return null

            descriptor = descriptor.n0().c(segment as sb.g_2, lookupLocation) as? ua.g_2 ?: return null
        }

        return descriptor
    }

    @JvmStatic
    fun throwOnFailure(result: Any?) {
        // Any u9.l_2, such as one built by envelopeError, makes this throw its m. Every other
        // value, null included, passes through.
        if (result is u9.l_2) {
            throw result.m
        }
    }

    @JvmStatic
    fun wrapIfNeeded(caller: pa.e_2, descriptor: ua.b0_2, isDefault: Boolean): pa.e_2 {
        // A wrapper is needed as soon as an inline class shows up in the signature
        val needsWrapper = vb.m_2.a(descriptor)
            || descriptor.E0().any { vb.m_2.c((it as xa.e1_2).b()) }
            || descriptor.h().let { it != null && vb.m_2.c(it) }
            || (caller !is pa.d_2 && getReceiverType(descriptor).let { it != null && vb.m_2.c(it) })

        return if (needsWrapper) pa.w_2(caller, descriptor, isDefault) else caller
    }

    @JvmStatic
    fun createAnnotationInstance(
        annotationClass: Class<*>,
        valueMap: Map<*, *>?,
        methods: List<*>
    ): Any {
        val valuesLazy = u9.h_2.b(androidx.lifecycle.h1_2(20, valueMap))
        val classValuesLazy = u9.h_2.b(oa.o0_2(2, annotationClass, valueMap))

        // The proxy is defined in the annotation class's own loader. That loader must see the
        // interface, or newProxyInstance throws IllegalArgumentException.
        return Proxy.newProxyInstance(
            annotationClass.classLoader,
            arrayOf<Class<*>>(annotationClass),
            pa.b_2(annotationClass, valueMap, classValuesLazy, valuesLazy, methods)
        )
// ---- first commit, lines 458-530 ----
    fun getPropertyName(methodName: sb.g_2, prefix: String, addPrefix: String?, defaultsMask: Int): sb.g_2? {
        // Bit 4 of defaultsMask turns on prefix removal, and bit 8 discards addPrefix. Both bits
        // can be set at once.
        val removePrefix = (defaultsMask and 4) != 0
        var newPrefix = addPrefix
        if ((defaultsMask and 8) != 0) {
            newPrefix = null
        }
        if (methodName.n) {
            return null
        }
        val identifier = methodName.c()
        // The identifier must be strictly longer than the prefix. The prefix on its own yields
        // null.
        if (!tc.r_2.f(identifier, prefix) || identifier.length == prefix.length) {
            return null
        }
        // A lowercase letter right after the prefix means the prefix is only part of a longer word
        val next = identifier[prefix.length]
        // Example with prefix "is": "issue" gives null because 's' follows, while "isValid" passes
        // this check.
        if (next in 'a'..'z') {
            return null
        }
        // A replacement prefix, when present, wins over both the unchanged and the stripped forms.
        if (newPrefix != null) {
            return sb.g_2.e(newPrefix + tc.s_2.n(prefix, identifier))
        }
        if (!removePrefix) {
            return methodName
        }
        var name = tc.s_2.n(prefix, identifier)
        if (name.isNotEmpty() && y4.f_2.u(0, name)) {
            if (name.length != 1 && y4.f_2.u(1, name)) {
                // Lowercase the leading run of uppercase characters except its last one
                val firstNotUpper = name.indices.firstOrNull { !y4.f_2.u(it, name) }
                if (firstNotUpper != null) {
                    // end sits one before the first failing index, so the last character of the
                    // run starts the tail. With the first failure at index 4, characters 0 to 2 go
                    // through y4.f_2.P and index 3 onward is kept.
                    val end = firstNotUpper - 1
                    name = y4.f_2.P(name.substring(0, end)) + name.substring(end)
                } else {
                    name = y4.f_2.P(name)
                }
            } else if (name.isNotEmpty()) {
                val first = name[0]
                // Only ASCII A to Z is lowercased here. Any other leading character stays as it
                // is.
                if (first in 'A'..'Z') {
                    name = first.lowercaseChar().toString() + name.substring(1)
                }
            }
        }
        // The name is returned only if sb.g_2.f accepts it, otherwise null.
        return if (sb.g_2.f(name)) sb.g_2.e(name) else null
    }

    @JvmStatic
    fun childFqName(fqName: sb.f_2, name: String): sb.d_2 {
        return fqName.b(sb.g_2.e(name)).h()
    }

    @JvmStatic
    fun hasAnnotation(annotations: va.i_2, fqName: sb.d_2): Boolean {
        return annotations.l(fqName) != null
    }

    @JvmStatic
    fun getPolymorphicElement(element: y9.h_2, key: y9.i_2): y9.h_2? =
        if (element.key == key) element else null

    @JvmStatic
// ---- first commit, lines 561-594 ----
    fun findPropertyByName(
        name: sb.g_2,
        annotationClass: ua.g_2,
    ): ua.n1_2? {
        val constructors = annotationClass.G()
        // Only a class with exactly one constructor is searched. None, or several, gives null.
        if (constructors.size != 1) {
            return null
        }
        for (parameter in (constructors.iterator().next() as xa.y_2).E0()) {
            if ((parameter as xa.p_2).name == name) {
                return parameter as ua.n1_2
            }
        }
        return null
    }

    @JvmStatic
    fun buildTypeSubstitution(
        from: ua.g_2,
        to: xa.b_2
    ): jc.n1_2 {
        from.t().size
        to.t().size
        val companion = jc.p1_2.b
        val source = from.t().map { (it as ua.h1_2).j() }
        val target = to.t().map {
            y4.f_2.c((it as ua.h1_2).l())
        }

        return jc.o1_2.c(companion, v9.p0_2.g(v9.e0_2.P(source, target)))
    }

    @JvmStatic
// ---- first commit, lines 657-801 ----
        }
    }

    @JvmStatic
    fun addAllAnnotations(container: ua.n0_2, fqName: sb.d_2, result: ArrayList<Any?>) {
        if (container is ua.r0_2) {
            container.b(fqName, result)
        } else {
            result.addAll(container.c(fqName) as Collection<Any?>)
        }
    }

    @JvmStatic
    fun unboxInlineClassValue(value: Any?, descriptor: ua.d_2): Any? {
        if (descriptor is ua.v0_2 && vb.m_2.d(descriptor as ua.o1_2)) {
            return value
        }
        val type = getReceiverType(descriptor)
        if (type != null) {
            val inlineClass = getRuntimeClass(type)
            if (inlineClass != null) {
                // value must be an instance of the inline class, or the reflective call throws.
                return getUnboxMethod(inlineClass, descriptor).invoke(value)
            }
        }
        return value
    }

    @JvmStatic
    fun getUnboxMethod(inlineClass: Class<*>, descriptor: ua.d_2): Method {
        try {
            // The method is found by its fixed name "unbox-impl". A class without it throws
            // oa.a2_2 naming both the class and the descriptor.
            return inlineClass.getDeclaredMethod("unbox-impl")
        } catch (e: NoSuchMethodException) {
            throw oa.a2_2("No unbox method found in inline class: $inlineClass (calling $descriptor)")
        }
    }

    @JvmStatic
    fun getAnnotationList(container: ua.n0_2, fqName: sb.d_2): ArrayList<Any?> =
        ArrayList<Any?>().also { addAllAnnotations(container, fqName, it) }

    @JvmStatic
    fun hasNoAnnotations(container: ua.n0_2, fqName: sb.d_2): Boolean {
        return if (container is ua.r0_2) {
            container.a(fqName)
        } else {
            getAnnotationList(container, fqName).isEmpty()
        }
    }

    @JvmStatic
    fun asCollection(array: Array<Any?>): v9.d_2 = v9.d_2(array)

    @JvmStatic
    fun createLazy(initializer: fa.a_2): oa.d2_2 = oa.d2_2(initializer)

    @JvmStatic
    fun createLazySoft(initializer: fa.a_2): oa.c2_2 = oa.c2_2(null, initializer)

    @JvmStatic
    fun createAnnotations(context: n2.j_2, annotationsOwner: jb.d_2): fb.d_2 {
        return fb.d_2(context, annotationsOwner, false)
    }

    @JvmStatic
    fun resolveOverrides(
        name: sb.g_2,
        membersFromSupertypes: Collection<*>,
        membersFromCurrent: Collection<*>,
        classDescriptor: ua.g_2,
        errorReporter: fc.v_2,
        overridingUtil: vb.v_2,
        isStaticContext: Boolean
    ): LinkedHashSet<Any?> {
        // LinkedHashSet keeps the order in which members are added and drops duplicates.
        val result = LinkedHashSet<Any?>()
        overridingUtil.h(
            name, membersFromSupertypes, membersFromCurrent, classDescriptor,
            db.a_2(errorReporter, result, isStaticContext)
        )
        return result
    }

    @JvmStatic
    fun resolveOverridesForNonStaticMembers(
        name: sb.g_2,
        membersFromSupertypes: java.util.AbstractCollection<*>,
        membersFromCurrent: Collection<*>,
        classDescriptor: ua.g_2,
        errorReporter: fc.v_2,
        overridingUtil: vb.v_2
    ): LinkedHashSet<Any?> {
        return resolveOverrides(
            name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter,
            overridingUtil, false
        )
    }

    @JvmStatic
    fun resolveOverridesForStaticMembers(
        name: sb.g_2,
        membersFromSupertypes: Collection<*>,
        membersFromCurrent: java.util.AbstractCollection<*>,
        classDescriptor: gb.k_2,
        errorReporter: fc.v_2,
        overridingUtil: vb.v_2
    ): LinkedHashSet<Any?> {
        return resolveOverrides(
            name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter,
            overridingUtil, true
        )
    }

    @JvmStatic
    fun setAccessibleForCallable(callable: ma.c_2) {
        // The ma.k_2 branch must stay ahead of the ma.s_2 branch. It casts the same object to
        // ma.s_2, so such a callable would also match the next test and never get its i() member
        // made accessible.
        if (callable is ma.k_2) {
            val property = callable as ma.s_2
            ma.c0_2.B(property)?.isAccessible = true
            ma.c0_2.C(property.c())?.isAccessible = true
            ma.c0_2.C(callable.i())?.isAccessible = true
        } else if (callable is ma.s_2) {
            ma.c0_2.B(callable)?.isAccessible = true
            ma.c0_2.C(callable.c())?.isAccessible = true
        } else if (callable is ma.n_2) {
            ma.c0_2.B(callable.a())?.isAccessible = true
            ma.c0_2.C(callable as ma.g_2)?.isAccessible = true
        } else if (callable is ma.h_2) {
            ma.c0_2.B(callable.a())?.isAccessible = true
            ma.c0_2.C(callable as ma.g_2)?.isAccessible = true
        } else {
            if (callable !is ma.g_2) {
                // Only the four kinds tested above and ma.g_2 are handled. Anything else throws
                // instead of quietly leaving members inaccessible.
                throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
            }
            ma.c0_2.C(callable)?.isAccessible = true
            val member = oa.n2_2.a(callable)?.x()?.b()
            (member as? AccessibleObject)?.isAccessible = true
            val constructorMember = oa.n2_2.a(callable)?.g()?.b()
            (constructorMember as? Constructor<*>)?.isAccessible = true
// ---- first commit, lines 1188-1267 ----
    }

    @JvmStatic
    fun findJavaAnnotation(annotations: Array<Annotation>, fqName: sb.d_2): ab.h_2? {
        // The first matching annotation wins, and later ones are ignored.
        for (annotation in annotations) {
            if (ab.g_2.a(ma.c0_2.A(ma.c0_2.u(annotation))).b() == fqName) {
                return ab.h_2(annotation)
            }
        }
        return null
    }

    @JvmStatic
    fun findAnnotation(annotations: va.i_2, fqName: sb.d_2): va.c_2? {
        val iterator = annotations.iterator()
        while (iterator.hasNext()) {
            val annotation = iterator.next() as va.c_2
            // The first matching annotation wins.
            if (annotation.a() == fqName) {
                return annotation
            }
        }
        return null
    }

    @JvmStatic
    fun getRuntimeClass(type: jc.g0_2): Class<*>? {
        val inlineClass = getInlineClass(type.L0().r()) ?: return null
        if (!jc.a2_2.f(type)) {
            return inlineClass
        }
        val underlyingType = vb.m_2.e(type) ?: return null
        if (!jc.a2_2.f(underlyingType) && !ra.l_2.H(underlyingType)) {
            return inlineClass
        }
        return null
    }

    @JvmStatic
    fun getInlineClass(descriptor: ua.m_2?): Class<*>? {
        if (descriptor is ua.g_2 && vb.m_2.b(descriptor)) {
            return oa.n2_2.j(descriptor)
                ?: throw oa.a2_2(
                    "Class object for the class " + descriptor.name + " cannot be found (classId="
                            + zb.e_2.f(descriptor as ua.i_2) + ")"
                )
        }
        return null
    }

    @JvmStatic
    fun getReceiverType(descriptor: ua.d_2): jc.g0_2? {
        val extensionReceiver = descriptor.K()
        val dispatchReceiver = descriptor.C()
        // An extension receiver takes precedence over the dispatch receiver.
        if (extensionReceiver != null) {
            return extensionReceiver.b()
        }
        if (dispatchReceiver != null) {
            // For ua.l_2 the dispatch receiver's own type is used. Otherwise the containing
            // class's type is used, or null when the container isn't a ua.g_2.
            if (descriptor is ua.l_2) {
                return dispatchReceiver.b()
            }
            val containingClass = descriptor.r_4() as? ua.g_2
            if (containingClass != null) {
                return containingClass.l()
            }
        }
        return null
    }

    @JvmStatic
    fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<ab.h_2> {
        val list = ArrayList<ab.h_2>(annotations.size)
        for (annotation in annotations) {
            list.add(ab.h_2(annotation))
        }
        return list
// ---- first commit, lines 1393-1398 ----
    fun envelopeError(exception: Throwable): u9.l_2 {
        return u9.l_2(exception)
    }

    @JvmStatic
    fun showRateAppDialog(activity: Activity, ignoreCountReview: Boolean, isShowNeverAsk: Boolean, ratingListener: RatingListener) {
// ---- first commit, lines 1477-1481 ----
    fun minusKey(element: y9.h_2, key: y9.i_2): y9.k_2 =
            if (element.key == key) y9.l_2.m else element

    @JvmStatic
    fun showRatingDialog(activity: Activity, ratingListener: RatingListener?, rating: Float) {
